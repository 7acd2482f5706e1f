/*
 * Carries what a media update request needs: the app context, session, fragment and loader
 * managers, the feed item, and a handler on the main looper. BrandedContentCallback reads the
 * fragment manager, handler and feed item from it.
 */
package com.bririnix.reels.tray;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.BrandedContentTag;
import com.dalnera.service.session.UserSession;

public final class ReelUpdateContext {
    public final Context appContext;
    public BrandedContentTag brandedTag;
    public final UserSession userSession;
    public BrandedContentTag draftBrandedTag;
    public final LoaderManager fragment;
    final android.support.v4.app.FragmentManager fragmentManager;
    public final FeedItem feedItem;
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ReelUpdateContext(Context context, UserSession userSession, android.support.v4.app.FragmentManager fragmentManager, LoaderManager fragment, FeedItem feedItem) {
        this.appContext = context;
        this.userSession = userSession;
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
        this.feedItem = feedItem;
        BrandedContentTag brandedContentTag = null;
        // When the item is branded content, brandedTag and draftBrandedTag are built as two
        // separate BrandedContentTag instances from the same sponsor; otherwise both are null.
        this.brandedTag = feedItem.isBrandedContent() ? new BrandedContentTag(feedItem.getSponsor()) : null;
        if (feedItem.isBrandedContent()) {
            brandedContentTag = new BrandedContentTag(feedItem.getSponsor());
        }
        this.draftBrandedTag = brandedContentTag;
    }
}
