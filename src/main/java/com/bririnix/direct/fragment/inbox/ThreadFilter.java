/*
 * Lists the inbox filters, each pairing a title string resource with the list filter type it
 * applies; allFilters holds the values() array built once, so callers need not get a new copy on
 * every call.
 */
package com.bririnix.direct.fragment.inbox;

import com.bririnix.android.R;
import com.bririnix.direct.inbox.ThreadFilterType;

public enum ThreadFilter {
    ALL(R.string.filter_threads_all, ThreadFilterType.ALL),
    UNREAD(R.string.filter_threads_unread, ThreadFilterType.UNREAD),
    STARRED(R.string.filter_threads_starred, ThreadFilterType.STARRED);
    
    static ThreadFilter[] allFilters;
    public final ThreadFilterType listFilter;
    public final int titleRes;

    static {
        allFilters = values();
    }

    private ThreadFilter(int titleRes, ThreadFilterType listFilter) {
        this.titleRes = titleRes;
        this.listFilter = listFilter;
    }
}
