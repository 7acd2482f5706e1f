package com.bririnix.reels.helper;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.BrandedContentTag;
import com.dalnera.service.session.UserSession;

/**
 * An edit of one of the viewer's own story items (media/{id}/edit_media/), as the story options
 * dialog builds it: the item, its business partner as it stands (tags) and the partner chosen in
 * the tag picker (brandedContentTag, null to remove the tag).
 */
public final class ReelEditRequest {
    public final Activity activity;
    public final UserSession userSession;
    public final FragmentManager fragmentManager;
    public final LoaderManager loaderManager;
    public final FeedItem reelItem;
    /** The item's partner before the edit, or null when it has none. */
    public final BrandedContentTag tags;
    public BrandedContentTag brandedContentTag;

    public ReelEditRequest(Activity activity, UserSession userSession, FragmentManager fragmentManager,
            LoaderManager loaderManager, FeedItem reelItem) {
        this.activity = activity;
        this.userSession = userSession;
        this.fragmentManager = fragmentManager;
        this.loaderManager = loaderManager;
        this.reelItem = reelItem;
        this.tags = reelItem.getBrandedContentTag() != null ? new BrandedContentTag(reelItem.getBrandedContentTag()) : null;
    }
}
