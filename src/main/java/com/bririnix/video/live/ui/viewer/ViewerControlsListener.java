/*
 * Routes live-viewer UI callbacks into the watch controller and its player's BufferController.
 * Viewer counts update the label and the buffer's stall-tracking and adaptive flags, and viewer id
 * sets refresh the media's viewer list and reschedule the controller's hide runnable. Status and
 * reason changes drive the ViewerStateMachine, and resume requests apply a buffer adjustment. Key
 * events go to the reel viewer, and the invite action opens a direct-share fragment in a bottom
 * sheet.
 */
package com.bririnix.video.live.ui.viewer;

import android.view.KeyEvent;
import android.view.View;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.video.live.ui.comments.LiveViewerListener;
import com.bririnix.video.player.playback.BufferController;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.model.live.MediaStatus;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCache;
import com.dalnera.user.fetch.UserFetcher;
import com.dalnera.util.format.CompactNumberFormatter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class ViewerControlsListener
extends LiveViewerListener {
    final LiveWatchController controller;

    ViewerControlsListener(LiveWatchController liveWatchController) {
        this.controller = liveWatchController;
    }

    @Override
    public final void onVolumeLevel(int n) {
        if (this.controller.viewerView != null) {
            // The shown count is clamped to at least 1, so 0 displays as 1.
            this.controller.viewerView.viewCount.setText(CompactNumberFormatter.formatShortCount(Integer.valueOf(Math.max(1, n))));
        }
        ReelViewerFragment reelViewerFragment = this.controller.viewer;
        BufferController bufferController = reelViewerFragment.videoPlayer.sessionTracker;
        // The thresholds apply only while the config gate is on, and a threshold of 0 or less
        // leaves its flag unchanged; with maxBuffer 50, a count of 51 turns stallTracking on and
        // 50 turns it off.
        if (bufferController.paused) {
            if (bufferController.maxBuffer > 0) {
                bufferController.stallTracking = n > bufferController.maxBuffer;
            }
            if (bufferController.minBuffer > 0) {
                bufferController.adaptive = n < bufferController.minBuffer;
            }
        }
    }

    @Override
    public final void onStatusChanged(MediaStatus mediaStatus) {
        if (this.controller.isSessionActive()) {
            this.controller.playbackController.setBroadcastStatus(mediaStatus);
        }
    }

    @Override
    public final void onViewersChanged(Set<String> set, int n) {
        // Skipped when the ids equal those resolved last time; ids missing from the user cache are
        // fetched but left out of pendingUserIds, so a later call with the same set differs and
        // retries them.
        if (this.controller.viewerView != null && set != null && !this.controller.pendingUserIds.equals(set)) {
            this.controller.pendingUserIds = new HashSet<>();
            Set<User> users = new HashSet<>();
            for (String userId : set) {
                User user = UserCache.instance.getUser(userId);
                if (user == null) {
                    UserFetcher.fetch(userId, null, this.controller.session);
                    continue;
                }
                this.controller.pendingUserIds.add(userId);
                users.add(user);
            }
            // The viewers are replaced and the hide timer restarted only when the resolved users
            // changed.
            if (!users.equals(Collections.unmodifiableSet(this.controller.media.viewers))) {
                this.controller.media.setViewers(users);
                // The delay is n times 1000 minus liveState.getEndTime(); n of 10 with an end time
                // of 2000 gives 8000 ms.
                long l = n * 1000 - this.controller.liveState.getEndTime();
                HandlerDetour.removeCallbacks(this.controller.mainHandler, this.controller.hideRunnable);
                HandlerDetour.postDelayed(this.controller.mainHandler, this.controller.hideRunnable, l, 721767333);
            }
        }
    }

    @Override
    public final void onReasonChanged(boolean bl, String string) {
        this.controller.reason = string;
        this.controller.isRequestedRedirect = bl;
        // Reason and redirect flag are always stored, since the state machine passes them to the
        // ended screen; only a requested redirect with exactly ssi_reason checkpoints the viewer.
        if (bl && "ssi_reason".equals(string)) {
            ViewerStateMachine viewerStateMachine = this.controller.playbackController;
            viewerStateMachine.ssiCheckpointed = true;
            viewerStateMachine.updateState();
        }
    }

    @Override
    public final boolean onKeyEvent(View view, int n, KeyEvent keyEvent) {
        return this.controller.viewer.onKey(view, n, keyEvent);
    }

    @Override
    public final void onInviteClicked() {
        LiveWatchController liveWatchController = this.controller;
        BaseFragment baseFragment = DirectManager.instance.getInboxController().createShareFragment(liveWatchController.media.id, liveWatchController.session.userId, liveWatchController.media.mediaId, liveWatchController.media.broadcaster.pk, "v2v", "paperplane", liveWatchController.activity);
        BottomSheetNavigator.from(liveWatchController.activity.getActivity()).show(baseFragment);
    }

    @Override
    public final void onResumeRequested() {
        ReelViewerFragment reelViewerFragment = this.controller.viewer;
        BufferController bufferController = reelViewerFragment.videoPlayer.sessionTracker;
        // Needs the config gate, the jump flag and an attached player; the adjustment aims at
        // targetLevel from the player's current position and duration.
        if (bufferController.paused && bufferController.enabled && bufferController.player != null) {
            bufferController.applyBufferAdjustment(bufferController.player.getCurrentPosition(), bufferController.player.getDuration(), bufferController.targetLevel, 0);
        }
    }
}
