package com.bririnix.reels.fragment;

import android.view.View;

import com.bririnix.reels.model.Reel;
import com.bririnix.reels.prefetch.PreloadDoneCallback;

/**
 * Opens a calendar day's story in the viewer once its media have been preloaded.
 */
public final class ReelCalendarOpenCallback implements PreloadDoneCallback {
    final ReelCalendarFragment fragment;
    final View dayView;
    final Reel reel;

    public ReelCalendarOpenCallback(ReelCalendarFragment fragment, View dayView, Reel reel) {
        this.fragment = fragment;
        this.dayView = dayView;
        this.reel = reel;
    }

    @Override
    public void onComplete() {
        this.fragment.openReel(this.reel);
    }
}
