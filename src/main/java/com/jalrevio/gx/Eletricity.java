package com.jalrevio.gx;

/**
 * The Electricity section (its form is not in this code).
 */
public class Eletricity extends Section_activity {

    public Eletricity() {
        super("Electricity");
    }
}
