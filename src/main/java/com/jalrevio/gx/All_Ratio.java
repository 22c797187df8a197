package com.jalrevio.gx;

/**
 * The Ratio section (its form is not in this code).
 */
public class All_Ratio extends Section_activity {

    public All_Ratio() {
        super("Ratio");
    }
}
