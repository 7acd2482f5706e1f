package com.dalnera.creation.capture.quickcapture.controller;

import android.graphics.RectF;

import com.bririnix.mainactivity.TabHostCallbacks;
import com.bririnix.mainfeed.reeltray.FeedHolder;
import com.facebook.l.e;
import com.facebook.l.h;
import com.facebook.l.v;

/**
 * Opens the quick capture camera from the main activity to reply to a story (a reel tray cell):
 * either at once, or revealed from the tapped cell's bounds as revealSpring runs from 0 to 1. The
 * camera page is reached through the tab host's swipe navigation; the reel being replied to waits
 * in pendingReelId for the camera to take.
 */
public class QuickCaptureController implements h {
    /** The swipe position of the camera page. */
    static final float CAMERA_POSITION = -1.0f;
    static final String SOURCE = "reel_tray";

    final TabHostCallbacks host;
    public final RectF revealSourceBounds = new RectF();
    public final e revealSpring = v.c().a();
    public FeedHolder revealListener;
    public String pendingReelId;
    public boolean revealAnimated;
    /** How far the reveal has run, 0 to 1. */
    public float revealProgress;

    public QuickCaptureController(TabHostCallbacks host) {
        this.host = host;
    }

    /**
     * Remembers the reel to reply to before the camera opens; animated says whether the camera
     * will be revealed from revealSourceBounds.
     */
    public final void prepareOpen(boolean animated, String reelId) {
        this.pendingReelId = reelId;
        this.revealAnimated = animated;
        this.revealProgress = 0.0f;
    }

    /**
     * Opens the camera to reply to the reel, with no reveal from a cell.
     */
    public final void openWithoutReveal(String reelId) {
        prepareOpen(false, reelId);
        this.revealSourceBounds.setEmpty();
        this.host.onSwipeProgress(CAMERA_POSITION, true, SOURCE, null, SOURCE);
    }

    /** The spring moved: the reveal follows it. */
    @Override
    public final void a(e spring) {
        this.revealProgress = (float) spring.d.a;
    }

    /** The spring came to rest: a finished reveal opens the camera page. */
    @Override
    public final void b(e spring) {
        spring.b(this);
        if (spring.d.a >= 1.0) {
            this.revealProgress = 1.0f;
            this.revealListener = null;
            this.host.onSwipeProgress(CAMERA_POSITION, false, SOURCE, null, SOURCE);
        }
    }

    @Override
    public final void c(e spring) {
    }

    @Override
    public final void d(e spring) {
    }
}
