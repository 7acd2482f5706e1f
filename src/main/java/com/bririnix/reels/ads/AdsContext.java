package com.bririnix.reels.ads;

import android.app.Dialog;
import android.content.Context;

import com.bririnix.manager.AdManager;
import com.bririnix.manager.CachedItem;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.screenshot.ScreenshotCallback;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-session ad state shared by the reel ad dialogs and their listeners.
 */
public final class AdsContext
{
    public final Map<String, CachedItem> itemCache;
    public final AdManager adManager;
    public final UserSession userSession;
    public ReelViewerFragment fragment;
    public Context context;
    /**
     * The screenshot callbacks of the items on screen, by item id, and what runs them; the viewer
     * sets the scheduler, and its item tracker schedules and cancels the callbacks.
     */
    public final Map<String, ScreenshotCallback> viewablesById = new HashMap<String, ScreenshotCallback>();
    public ScreenshotScheduler scheduler;

    /**
     * The ad dialog that DismissButtonListener closes; it must be set before that button can be
     * tapped.
     */
    Dialog dialog;

    public AdsContext(final UserSession userSession) {
        this.itemCache = new HashMap<String, CachedItem>();
        // Both flags are written on the session's AdManager each time a context is built: enabled
        // is forced on and the experiment flag is read again.
        final AdManager manager = AdManager.forSession(userSession);
        manager.enabled = true;
        manager.experimentEnabled = AccessExperiments.reelsAdManagerEnabled.getValue();
        this.adManager = manager;
        this.userSession = userSession;
    }
}
