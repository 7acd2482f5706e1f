package com.bririnix.feed.ui.header;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.ui.visibility.FeedItemFlags;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * A reason tapped on a hidden ad's tombstone: the ad is skipped for good, the row shows the
 * thank-you with the check mark and the feed drops the ad (the row's item tag).
 */
final class SurveyReasonClickListener implements View.OnClickListener {
    final TombstoneRowBinder binder;
    final FeedItemViewState viewState;
    final TombstoneViewHolder holder;

    SurveyReasonClickListener(TombstoneRowBinder binder, FeedItemViewState viewState, TombstoneViewHolder holder) {
        this.binder = binder;
        this.viewState = viewState;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.viewState.viewMode = FeedItemFlags.SKIPPED;
        this.holder.resetVisibility();
        TombstoneRowBinder.fadeInImage(this.holder);
        this.binder.callbacks.onItemDismissed(this.holder.rootView.getTag(R.id.row_tombstone_item));
    }
}
