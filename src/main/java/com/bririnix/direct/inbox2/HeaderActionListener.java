package com.bririnix.direct.inbox2;

import android.view.View;

import com.bririnix.direct.fragment.thread.HeaderActionDelegate;

/**
 * The see-all / hide button of a metadata section header: it asks for the full list when the
 * button shows the see-all label (the section is collapsed), and for the short one otherwise.
 */
final class HeaderActionListener implements View.OnClickListener {
    final String seeAllText;
    final MetadataHeaderViewHolder holder;
    final HeaderActionDelegate delegate;

    HeaderActionListener(String seeAllText, MetadataHeaderViewHolder holder, HeaderActionDelegate delegate) {
        this.seeAllText = seeAllText;
        this.holder = holder;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        this.delegate.onHeaderActionClicked(this.seeAllText.contentEquals(this.holder.actionButton.getText()));
    }
}
