/*
 * Holds the input for one ad tap in AdClickHandler. The session, activity, tap type and analytics
 * module are fixed when it is built. The item, positions, tags and canvas header values are public
 * fields that the caller fills in before handleAction reads them.
 */
package com.bririnix.feed.sponsored.click;

import android.support.v4.app.FragmentActivity;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.sponsored.tap.TapType;
import com.dalnera.service.session.UserSession;

public final class ClickState {

    /**
     * Package-private, so only code in this package, such as AdClickHandler, reads them.
     */
    final SponsoredInfo analyticsModule;
    final UserSession userSession;
    final FragmentActivity fragmentActivity;
    final TapType tapType;

    public FeedItem item;
    public int carouselIndex;
    public int mediaPosition;
    public String sourceTag;
    public Boolean reportFlag;
    public String canvasExtra;

    // canvas parameters
    public int[] fixedHeaderPosition;
    public int[] fixedHeaderSize;
    /**
     * These are read only when the destination is a canvas. Left unset, the arrays stay null and
     * lastPausePosition stays 0.
     */
    public int lastPausePosition;

    public ClickState(UserSession userSession, FragmentActivity fragmentActivity, TapType tapType, SponsoredInfo analyticsModule) {
        this.userSession = userSession;
        this.fragmentActivity = fragmentActivity;
        this.tapType = tapType;
        this.analyticsModule = analyticsModule;
    }
}
