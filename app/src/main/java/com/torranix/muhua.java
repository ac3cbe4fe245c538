/*
 * Holds one mutable static blur radius, which starts at 25.
 */
package com.torranix;

/** The blur radius of the notice's background. */
public class muhua {
    public static int muhua = 25;
}
