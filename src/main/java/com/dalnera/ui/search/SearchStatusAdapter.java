package com.dalnera.ui.search;

import android.content.Context;

import com.dalnera.ui.rows.StatusRowBinder;

/**
 * A list section of one status row for a search: its message, with a spinner while the search
 * runs ({@link SearchStatusState#loading}). A tap on the row when no search runs (a failed one)
 * retries it.
 */
public final class SearchStatusAdapter extends StatusRowBinder {

    public SearchStatusAdapter(Context context, SearchSessionListener listener) {
        super(context, () -> listener.onRetry());
    }

    @Override
    protected boolean isLoading(Object extra) {
        return extra instanceof SearchStatusState && ((SearchStatusState) extra).loading;
    }
}
