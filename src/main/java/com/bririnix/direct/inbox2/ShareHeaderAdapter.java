/*
 * Shows at most one header row for the share screen. While a query is set, the row carries it
 * along with one shared state object. Clearing the query removes the row, and each change rebuilds
 * the list from scratch.
 */
package com.bririnix.direct.inbox2;

import android.content.Context;

import com.bririnix.direct.fragment.share.DirectShareFragment;
import com.dalnera.common.adapter.SectionedAdapter;

public final class ShareHeaderAdapter extends SectionedAdapter {
    private final ShareHeaderRowAdapter metadataAdapter;
    private String query;
    final ShareHeaderState state;

    public ShareHeaderAdapter(Context context, DirectShareFragment fragment) {
        this.metadataAdapter = new ShareHeaderRowAdapter(context, fragment);
        this.state = new ShareHeaderState();
        init(this.metadataAdapter);
    }

    public final void setQuery(String query) {
        this.query = query;
        rebuild();
    }

    public final void clearQuery() {
        this.query = null;
        rebuild();
    }

    private void rebuild() {
        clear();
        // A null query, including the initial one, leaves the list with no rows.
        if (this.query != null) {
            addModelWithState(this.query, this.state, this.metadataAdapter);
        }
        updateListView();
    }
}
