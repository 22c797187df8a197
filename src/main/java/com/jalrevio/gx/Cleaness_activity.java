package com.jalrevio.gx;

/**
 * The Overall Cleanliness section (its form is not in this code).
 */
public class Cleaness_activity extends Section_activity {

    public Cleaness_activity() {
        super("Overall Cleanliness");
    }
}
