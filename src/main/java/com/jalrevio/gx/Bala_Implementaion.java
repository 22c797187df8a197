package com.jalrevio.gx;

/**
 * The BaLA implementation section (its form is not in this code).
 */
public class Bala_Implementaion extends Section_activity {

    public Bala_Implementaion() {
        super("BaLA implementation");
    }
}
