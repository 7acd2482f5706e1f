package com.bririnix.direct.inbox2;

import android.view.View;

import com.bririnix.direct.fragment.inbox.DirectInboxFragment;

/**
 * The retry button of the inbox's error row: loads the inbox again.
 */
final class CreateCollectionFragment implements View.OnClickListener {
    private final DirectInboxAdapter adapter;

    CreateCollectionFragment(DirectInboxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        DirectInboxFragment.fetchInbox(this.adapter.fragment, true);
    }
}
