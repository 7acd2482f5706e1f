/*
 * Handles a report choice on an ad. It logs the hide click through SponsoredPostHelper, stores the
 * chosen option as the item's view mode, then shows the ActionSheet over the fragment's list.
 * onActionComplete does nothing. All state comes from the constructor, so each instance serves one
 * ad at one position.
 */
package com.bririnix.mainfeed.feedloader;

import com.dalnera.base.scroll.OverscrollHelperProvider;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.bririnix.feed.actions.ActionSheet;
import com.bririnix.feed.mediaoptions.ReportActionCallback;
import com.bririnix.feed.model.AdItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.business.analytics.loggers.SponsoredPostHelper;

public final class AdHideCallback implements ReportActionCallback {
    final FeedItemViewState hiddenItemState;
    final FeedCallbackDelegate delegate;
    final ActionSheet actionSheet;
    final AdItem adItem;
    final int position;

    public AdHideCallback(FeedCallbackDelegate feedCallbackDelegate, AdItem adItem, int position, FeedItemViewState hiddenItemState, ActionSheet actionSheet) {
        this.delegate = feedCallbackDelegate;
        this.adItem = adItem;
        this.position = position;
        this.hiddenItemState = hiddenItemState;
        this.actionSheet = actionSheet;
    }

    @Override
    public final void onReportChosen(int option) {
        String sourceName = SponsoredPostHelper.getSourceName(this.adItem.media.id);
        // The session id is read at the moment the choice is made, and the source name comes from
        // the media id just above.
        SponsoredPostHelper.submitSponsoredRequest(this.delegate.sponsoredManager, this.delegate.sessionTracker.getSessionId(), this.position, sourceName, this.adItem.media, this.adItem.adId, this.adItem.trackingToken, "ad4ad_hide_click");
        // The chosen option is stored as given, with no range check here, before the sheet is
        // shown.
        this.hiddenItemState.viewMode = option;
        // An overscroll helper is passed only when the fragment is a refresh fragment, in which
        // case the fragment is cast to OverscrollHelperProvider; otherwise null goes in. The
        // delegate itself serves as the sheet's listener.
        this.actionSheet.show(this.delegate.fragment.getListView(), RefreshOverscrollHelper.isRefreshFragment(this.delegate.fragment) ? ((OverscrollHelperProvider) this.delegate.fragment).getOverscrollHelper() : null, this.delegate);
    }

    @Override
    public final void onActionComplete() {
    }
}
