/*
 * One row's cell holders, one slot per cell, filled by CollectionRowAdapter.
 */
package com.bririnix.save.collections;

public final class RowHolder {
    public final SavedCollectionHolder[] holders;

    public RowHolder(int size) {
        this.holders = new SavedCollectionHolder[size];
    }
}
