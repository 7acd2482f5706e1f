package com.bririnix.video.live.ui.comments;

import android.view.KeyEvent;
import android.view.View;

import com.dalnera.model.live.MediaStatus;

import java.util.Map;
import java.util.Set;

/**
 * Told by a {@link CommentInputPanel} what happens on the live screen: the composer's keys and
 * buttons, the broadcaster's tools, and the viewer count, status and viewers that the panel
 * reports. Every call does nothing unless overridden.
 */
public abstract class CommentPanelListener {
    /** The composer finished its show animation. */
    public void onShown() {
    }

    /** A key on the comment field; true when it was consumed. */
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return onKeyEvent(view, keyCode, event);
    }

    public boolean onKeyEvent(View view, int keyCode, KeyEvent event) {
        return false;
    }

    /** The done button of the composer. */
    public void onDone() {
    }

    /** The comments toggle was tapped. */
    public void onToggle() {
    }

    public void onCameraSwitchTapped() {
    }

    public void onInviteTapped() {
    }

    public void onInviteClicked() {
    }

    /** Shows a resource (such as the suicide prevention sheet) that the server sent. */
    public void showResource(Map<String, String> resourceData) {
    }

    /** Whether the user may join the broadcast as a guest, with the prompt to show. */
    public void updateEligibility(boolean eligible, String prompt) {
    }

    /** The current number of viewers. */
    public void onVolumeLevel(int viewerCount) {
    }

    public void onStatusChanged(MediaStatus mediaStatus) {
    }

    public void onViewersChanged(Set<String> viewerIds, int refreshSeconds) {
    }

    public void onReasonChanged(boolean redirect, String reason) {
    }

    public void onResumeRequested() {
    }
}
