package com.jalrevio.gx;

/**
 * The School Management Committee section (its form is not in this code).
 */
public class SchoolManagement extends Section_activity {

    public SchoolManagement() {
        super("School Management Committee");
    }
}
