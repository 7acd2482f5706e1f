package com.bririnix.explore.adapters;

import com.dalnera.base.scroll.OverscrollHelperProvider;
import com.bririnix.feed.mediaoptions.ReportActionCallback;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.actions.ActionSheet;
import com.bririnix.feed.ui.visibility.FeedItemFlags;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.base.scroll.RefreshOverscrollHelper;

/**
 * Receives the option chosen in an explore item's options menu and either ends the flow or applies
 * the choice through its ActionSheet.
 */
final class ExploreLoadListener implements ReportActionCallback {
    final ExploreDelegate owner;
    final FeedItem media;
    final FeedItemViewState viewHolder;
    final ActionSheet loader;

    ExploreLoadListener(ExploreDelegate owner, FeedItem media, FeedItemViewState viewHolder, ActionSheet loader) {
        this.owner = owner;
        this.media = media;
        this.viewHolder = viewHolder;
        this.loader = loader;
    }

    @Override
    public final void onReportChosen(int position) {
        // Items with an attached item, or the default option, only finish the flow
        if (this.media.attachedItem != null || position == FeedItemFlags.DEFAULT_OPTION) {
            this.viewHolder.isFocused = true;
            this.owner.pager.onComplete();
            return;
        }
        // The choice is recorded on the view state before the sheet is applied.
        this.viewHolder.viewMode = position;
        ActionSheet actionSheet = this.loader;
        // A refresh view is passed only when the fragment is a OverscrollHelperProvider, so the cast never
        // runs on other fragments; otherwise null is passed.
        actionSheet.show(this.owner.fragment.getListView(),
                RefreshOverscrollHelper.isRefreshFragment(this.owner.fragment)
                        ? ((OverscrollHelperProvider) this.owner.fragment).getOverscrollHelper() : null,
                this.owner);
    }

    @Override
    public final void onActionComplete() {
    }
}
