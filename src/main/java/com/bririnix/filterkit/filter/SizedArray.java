/*
 * Holds an int array together with the width and height it is meant to be read with.
 */
package com.bririnix.filterkit.filter;

public final class SizedArray {
    final int[] values;
    public final int width;
    public final int height;

    SizedArray(int[] values, int width, int height) {
        this.values = values;
        this.width = width;
        this.height = height;
    }
}
