/*
 * Integer codes for the scan order that DirectAutoplayController compares against.
 */
package com.bririnix.direct.messagerow;

final public class ScrollDirection {
    public static final int FORWARD = 1;
    public static final int BACKWARD = 0x2;
    private final static int[] DIRECTIONS = {FORWARD, BACKWARD};
}
