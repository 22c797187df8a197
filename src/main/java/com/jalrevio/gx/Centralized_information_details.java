package com.jalrevio.gx;

/**
 * The Centralized Information Platform section (its form is not in this code).
 */
public class Centralized_information_details extends Section_activity {

    public Centralized_information_details() {
        super("Centralized Information Platform");
    }
}
