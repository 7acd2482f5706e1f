package com.bririnix.direct.fragment.recipientpicker;

import android.view.View;

import com.dalnera.ui.widget.search.SearchAnimation;

/**
 * The search bar in the action bar: a tap opens the recipient search over the list (the fragment
 * closes it again when it stops).
 */
final class SearchBarClickListener implements View.OnClickListener {
    final DirectPrivateStoryRecipientFragment fragment;

    SearchBarClickListener(DirectPrivateStoryRecipientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.searchHelper.setExpanded(true, SearchAnimation.NONE, 0.0F, 0.0F);
    }
}
