package com.jalrevio.gx;

/**
 * The Security section (its form is not in this code).
 */
public class Security extends Section_activity {

    public Security() {
        super("Security");
    }
}
