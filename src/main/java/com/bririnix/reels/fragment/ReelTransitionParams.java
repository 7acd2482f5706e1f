/*
 * Holds the state of one reel transition: the start and end rectangles, the feed item and its
 * position, the activity, the user session and the share sheet holder. Every field is final and is
 * set once in the constructor. The RectF objects are stored as passed, so later changes the caller
 * makes to them show through here.
 */
package com.bririnix.reels.fragment;

import android.app.Activity;
import android.graphics.RectF;

import com.bririnix.direct.fragment.sharesheet.SheetHolder;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.service.session.UserSession;

public final class ReelTransitionParams
{
    /**
     * Package-private, unlike the other fields, so only code in this package reads the host.
     */
    final ReelHost host;
    public final RectF startRect;
    public final RectF endRect;
    public final FeedItem feedItem;
    public final int position;
    public final Activity activity;
    public final UserSession userSession;
    /**
     * ReportFileErrorRunnable reaches the share sheet through this field when saving a sticker
     * background fails.
     */
    public final SheetHolder directState;

    public ReelTransitionParams(ReelHost host, RectF startRect, RectF endRect, FeedItem feedItem, int position, Activity activity, UserSession userSession, SheetHolder directState)
    {
        this.host = host;
        this.startRect = startRect;
        this.endRect = endRect;
        this.feedItem = feedItem;
        this.position = position;
        this.activity = activity;
        this.userSession = userSession;
        this.directState = directState;
    }
}
