/*
 * Tracks which of the enabled filters is selected, by its index into the given list; selectedIndex
 * starts at 0, so the first filter is current until another is chosen.
 */
package com.bririnix.direct.fragment.inbox;

import android.content.Context;

import com.dalnera.common.util.checks.Assertions;

import java.util.List;

public final class ThreadFilterController {
    public final Context context;
    public final List<ThreadFilter> filters;
    public int selectedIndex;

    public ThreadFilterController(Context context, List<ThreadFilter> filters) {
        this.context = context;
        this.filters = filters;
    }

    public final ThreadFilter getCurrentFilter() {
        return this.filters.get(this.selectedIndex);
    }

    public final boolean selectFilter(ThreadFilter threadFilter) {
        int indexOf = this.filters.indexOf(threadFilter);
        boolean changed = false;
        // A filter missing from the list gives index -1 and fails this check; choosing the filter
        // that is already selected returns false.
        Assertions.check(indexOf >= 0, threadFilter + " filter is not enabled");
        if (indexOf != this.selectedIndex) {
            this.selectedIndex = indexOf;
            changed = true;
        }
        return changed;
    }
}
