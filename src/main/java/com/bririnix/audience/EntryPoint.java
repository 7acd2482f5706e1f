/*
 * Where the nux was opened from, which decides what its next button does.
 */
package com.bririnix.audience;

public enum EntryPoint {
    FAVORITES_HOME,
    OTHER
}
