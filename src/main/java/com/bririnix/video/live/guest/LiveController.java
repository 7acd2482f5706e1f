package com.bririnix.video.live.guest;

import android.content.Context;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.FragmentManager;

import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.ReelEntry;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.viewer.ReelViewerCallbacks;
import com.bririnix.video.live.streaming.common.StreamSettings;
import com.bririnix.video.live.ui.streaming.StreamConfig;
import com.bririnix.video.live.streaming.controller.SessionIndex;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.model.live.BroadcastDetails;
import com.dalnera.model.live.LiveStatus;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.Set;

/**
 * Abstract entry point for live features; callers reach an implementation through the static
 * Instance.
 */
public abstract class LiveController {
    /**
     * Null until an implementation is assigned; it is public and not final, so any code may
     * replace it and callers must check for null.
     */
    public static LiveController instance = null;

    public abstract void addStatusListener(UserSession userSession, StatusListener statusListener);

    /** The same as {@link #addStatusListener}, under the name the screens call. */
    public final void addListener(UserSession userSession, StatusListener statusListener) {
        addStatusListener(userSession, statusListener);
    }

    /** The same as {@link #removeStatusListener}, under the name the screens call. */
    public final void removeListener(UserSession userSession, StatusListener statusListener) {
        removeStatusListener(userSession, statusListener);
    }

    /** The same as {@link #handleStatus}: a status listener joins the broadcast it heard of. */
    public final void joinLive(String broadcastId, UserSession userSession, int requestMode, ReelViewModel reelViewModel, LiveStatus state) {
        handleStatus(broadcastId, userSession, requestMode, reelViewModel, state);
    }

    /**
     * Shows a broadcast that a screen heard of (the main feed puts it at the front of its stories
     * tray): the same as {@link #handleStatus}, the entry point (see LiveEntryPoints) being the
     * request mode.
     */
    public final void showBroadcast(String broadcastId, UserSession userSession, int entryPoint, ReelViewModel reelViewModel, LiveStatus state) {
        handleStatus(broadcastId, userSession, entryPoint, reelViewModel, state);
    }

    /**
     * Handles an invite to a broadcast that the app was opened with (the token names the
     * broadcast): its status listeners hear of it once it is known.
     */
    public abstract void handleInvite(UserSession userSession, String token);

    public abstract void endBroadcast(String broadcastId, UserSession userSession);

    public abstract void fetchBroadcastItem(UserSession userSession, String broadcastId, ApiCallback<LiveBroadcastItem> apiCallback);

    public abstract void fetchStatus(UserSession userSession, Context context, LoaderManager manager, ApiCallback<BroadcastDetails> apiCallback);

    public abstract StreamConfig getConfig();

    public abstract StreamSettings getStreamSettings();

    public abstract void handleStatus(String broadcastId, UserSession userSession, int requestMode, ReelViewModel reelViewModel, LiveStatus state);

    public abstract void leaveBroadcast(UserSession userSession, String broadcastId);

    public abstract void openLiveFromReel(Context context, LoaderManager manager, UserSession userSession, FragmentManager fragmentHost, ReelEntry reelEntry, ReelItem reelItem);

    /**
     * Takes two ReelViewerFragment parameters of the same type, so type checking won't catch them
     * being swapped; keep the order.
     */
    public abstract void openReelViewer(UserSession userSession, BaseFragment baseFragment, ReelViewerCallbacks reelViewerHost, ReelViewerFragment reelViewerFragment, RefreshListener refreshListener, ReelViewerFragment secondReelViewerFragment, ResultListener resultListener, StreamTimes streamTimes, FeedSource feedSource, String sourceTag);

    public abstract void refreshBroadcast(UserSession userSession, String broadcastId);

    public abstract void release();

    public abstract void removeStatusListener(UserSession userSession, StatusListener statusListener);

    public abstract void setSessionIndex(SessionIndex sessionIndex);

    /**
     * The two String parameters share a type, so swapped arguments still compile; keep the order.
     */
    public abstract void startBroadcast(UserSession userSession, String broadcastId, String message, int latestViewerCount, boolean sendNotifications);

    /**
     * The two int parameters share a type, so swapped arguments still compile; keep the order.
     */
    public abstract void startPreview(Context context, LoaderManager manager, UserSession userSession, int previewWidth, int previewHeight);

    public abstract void updateGuests(UserSession userSession, String broadcastId, Set<User> guests, boolean added);
}
