/*
 * Shallow copy of a SparseArray of entry sets. Keys and set references go into a new array, so
 * later puts or removals on the source leave it unchanged, but the sets themselves are shared.
 */
package com.dalnera.creation.capture.quickcapture.preview;

import android.util.SparseArray;

import com.bririnix.reels.model.ReelEntry;

import java.util.NavigableSet;

public final class SparseArrayCopy {
    public final SparseArray<NavigableSet<ReelEntry>> values = new SparseArray<>();

    public SparseArrayCopy(SparseArray<NavigableSet<ReelEntry>> sparseArray) {
        for (int i = 0; i < sparseArray.size(); i++) {
            this.values.put(sparseArray.keyAt(i), sparseArray.valueAt(i));
        }
    }
}
