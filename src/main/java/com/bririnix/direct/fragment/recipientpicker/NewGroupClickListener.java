package com.bririnix.direct.fragment.recipientpicker;

import android.view.View;

/**
 * The action bar's "new group" button of the recipient picker: it opens the group creation screen.
 */
final class NewGroupClickListener implements View.OnClickListener {
    final DirectPrivateStoryRecipientFragment fragment;

    NewGroupClickListener(DirectPrivateStoryRecipientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DirectPrivateStoryRecipientFragment.openCreateGroup(this.fragment);
    }
}
