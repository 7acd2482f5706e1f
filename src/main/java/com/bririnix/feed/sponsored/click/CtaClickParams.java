package com.bririnix.feed.sponsored.click;

import android.app.Activity;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.sponsored.source.CtaSource;
import com.dalnera.service.session.UserSession;

/**
 * One tap on an ad's call to action: the ad, where it sits, where the tap came from, and, for ads
 * that ask for it, the place and size of the tapped view. CtaClickHandler acts on it.
 */
public final class CtaClickParams {
    public final UserSession userSession;
    public final Activity activity;
    public final CtaSource source;
    public final SponsoredInfo module;
    public FeedItem media;
    public int position;
    public int carouselPosition;
    /** The tap's point within the view, as "x_y". */
    public String clickPoint;
    public int[] viewLocation;
    public int[] viewSize;

    public CtaClickParams(UserSession userSession, Activity activity, CtaSource source, SponsoredInfo module) {
        this.userSession = userSession;
        this.activity = activity;
        this.source = source;
        this.module = module;
    }
}
