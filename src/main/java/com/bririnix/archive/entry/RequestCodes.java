/*
 * Holds a mutable static request code, starting at 201.
 */
package com.bririnix.archive.entry;

public final class RequestCodes {
    public static int requestCode = 201;
}
