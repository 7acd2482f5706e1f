/*
 * A row's place in the grid, which decides its top and bottom margins.
 */
package com.bririnix.save.collections;

public enum RowPosition {
    FIRST,
    LAST,
    MIDDLE;
}
