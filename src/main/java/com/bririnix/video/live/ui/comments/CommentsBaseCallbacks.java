package com.bririnix.video.live.ui.comments;

import com.dalnera.model.live.MediaStatus;

import java.util.HashMap;

/**
 * The events of the live comment stream, for its owner screen. Each defaults to doing nothing, so
 * a screen overrides only those it acts on.
 */
public abstract class CommentsBaseCallbacks {
    public void onRefresh() {
    }

    public void onViewerCountChanged(int viewerCount) {
    }

    public void onMediaStatusChanged(MediaStatus mediaStatus) {
    }

    public void onExtrasReceived(HashMap<String, String> extras) {
    }

    public void onUpdateRequested(boolean isUpdateRequired) {
    }

    public void onContentMatched(boolean isMatched, String matchedType) {
    }

    public void onTimerStart() {
    }

    public void onShowJoinRequests() {
    }

    public void onOpenedFromPaperplane() {
    }

    public void onFaceEffectShown() {
    }
}
