/*
 * Declares an empty model class with no fields or methods.
 */
package com.jalrevio.gx.Model;

public class Common {
}
