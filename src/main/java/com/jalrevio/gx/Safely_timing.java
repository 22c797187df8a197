package com.jalrevio.gx;

/**
 * The Safety And Trainings section (its form is not in this code).
 */
public class Safely_timing extends Section_activity {

    public Safely_timing() {
        super("Safety And Trainings");
    }
}
