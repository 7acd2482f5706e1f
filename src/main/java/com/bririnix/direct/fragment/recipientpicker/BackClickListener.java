package com.bririnix.direct.fragment.recipientpicker;

import android.view.View;

/**
 * The action bar's back arrow of the recipient picker: it leaves the picker as the back key does.
 */
final class BackClickListener implements View.OnClickListener {
    final DirectPrivateStoryRecipientFragment fragment;

    BackClickListener(DirectPrivateStoryRecipientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onBackPressed();
    }
}
