package com.bririnix.watchandmore.fragment;

import android.app.Activity;

import com.dalnera.service.session.UserSession;

/**
 * Keeps the watch-and-more view of a feed: a sponsored video that plays on while the advertiser's
 * page is open in the in-app browser. The feed reads where the view stands (an open or opening
 * one takes the back press) and closes a browser that is still open when the feed goes away.
 */
public class WatchAndMoreController {
    public final Activity activity;
    public final UserSession session;
    /** The feed's row callbacks and the media delegate that plays the item's video. */
    public final Object callbacks;
    public final Object mediaDelegate;
    /** The watch-and-more fragment while it is shown, else null. */
    public WatchAndMoreFragment fragment;
    public WatchAndMoreState state = WatchAndMoreState.CLOSED;
    public boolean browserOpen;

    public WatchAndMoreController(Activity activity, UserSession session, Object callbacks, Object mediaDelegate) {
        this.activity = activity;
        this.session = session;
        this.callbacks = callbacks;
        this.mediaDelegate = mediaDelegate;
    }

    public void setBrowserOpen(boolean open) {
        this.browserOpen = open;
    }
}
