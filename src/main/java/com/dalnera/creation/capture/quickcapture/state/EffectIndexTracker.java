/*
 * Keeps a list of candidate integer values, a parallel list of per-value counters, and the
 * selected value with its position; setValues must run before the other mutators, since they look
 * values up in those lists.
 */
package com.dalnera.creation.capture.quickcapture.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tracks the selected value and a count for each possible value.
 */
public final class EffectIndexTracker {

    public int selectedValue;
    public int selectedIndex;
    public List<Integer> values;
    public List<Integer> counts;

    public final void setSelectedValue(int i) {
        this.selectedValue = i;
        this.selectedIndex = this.values.indexOf(Integer.valueOf(i));
    }

    public final void setValues(List<Integer> list) {
        this.values = new ArrayList<>(list);
        this.counts = new ArrayList<>(Collections.nCopies(this.values.size(), Integer.valueOf(0)));
    }

    public final boolean isInitialized() {
        return (this.values == null || this.counts == null) ? false : true;
    }

    public final void incrementCount(int i) {
        // Duplicate values resolve to their first position; a value not in the list gives -1, and
        // set then throws IndexOutOfBoundsException.
        int indexOf = this.values.indexOf(Integer.valueOf(i));
        this.counts.set(indexOf, Integer.valueOf(this.counts.get(indexOf).intValue() + 1));
    }
}
