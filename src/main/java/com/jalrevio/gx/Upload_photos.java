package com.jalrevio.gx;

/**
 * The Upload Photos section (its form is not in this code).
 */
public class Upload_photos extends Section_activity {

    public Upload_photos() {
        super("Upload Photos");
    }
}
