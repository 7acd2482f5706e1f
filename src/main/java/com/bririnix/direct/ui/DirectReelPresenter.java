/*
 * Bundles what the reel-opening classes need: session, fragment manager, fragment, the shared
 * ReelPrefetchManager and a main-looper Handler. OpenReelViewerRunnable and ReelViewerCallback
 * read these, and ReelViewerCallback notifies stateListener when a reveal is cancelled.
 */
package com.bririnix.direct.ui;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.bririnix.reels.prefetch.ReelPrefetchManager;
import com.dalnera.service.session.UserSession;

public final class DirectReelPresenter {
    final android.support.v4.app.FragmentManager activity;
    /**
     * Bound to the main looper, so work run through it happens on the UI thread whichever thread
     * built the presenter.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ReelPrefetchManager reelManager;
    public final UserSession session;
    /**
     * May stay null; ReelViewerCallback checks it before each use.
     */
    public ReelAvatarBinder stateListener;
    public final Fragment fragment;

    public DirectReelPresenter(UserSession session, android.support.v4.app.FragmentManager activity, Fragment fragment) {
        this.session = session;
        this.fragment = fragment;
        this.activity = activity;
        this.reelManager = ReelPrefetchManager.getInstance();
    }
}
