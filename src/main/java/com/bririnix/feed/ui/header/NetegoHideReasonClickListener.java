package com.bririnix.feed.ui.header;

import android.view.View;

import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.feed.ui.visibility.HiddenItemState;
import com.bririnix.feed.ui.visibility.HideReason;

/**
 * A reason tapped on a hidden suggestion unit's tombstone: the unit is finished, the row shows the
 * thank-you with the check mark and the feed drops the unit.
 */
final class NetegoHideReasonClickListener implements View.OnClickListener {
    final TombstoneRowBinder binder;
    final HideReason reason;
    final NetegoFeedItem item;
    final HiddenItemState state;
    final TombstoneViewHolder holder;

    NetegoHideReasonClickListener(TombstoneRowBinder binder, HideReason reason, NetegoFeedItem item, HiddenItemState state, TombstoneViewHolder holder) {
        this.binder = binder;
        this.reason = reason;
        this.item = item;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.state.hideReason = HideReason.FINISHED;
        this.holder.resetVisibility();
        TombstoneRowBinder.fadeInImage(this.holder);
        this.binder.callbacks.onItemDismissed(this.item);
    }
}
