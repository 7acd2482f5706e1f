package com.bririnix.audience;

import com.dalnera.ui.listview.ListViewDelegate;

/**
 * The loading row's delegate in the close friends list (AudienceListAdapter): a tap on the row
 * after a failed load asks the list's source again.
 */
final class ProfileHeaderViews implements ListViewDelegate {
    final AudienceListAdapter adapter;

    ProfileHeaderViews(AudienceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void retry() {
        if (this.adapter.source != null) {
            this.adapter.source.refresh();
        }
    }
}
