/*
 * Handles message 0, which asks for a video to start; other message codes are ignored. It acts
 * only while the owner is active, the player is idle or paused, and the list still exists. It then
 * walks the visible rows from first to last and takes the first video row whose media frame is
 * more than half on screen. If that row holds the paused item, the player resumes. Otherwise a new
 * start is built, which either runs at once or waits as pendingAction until onPaused runs it.
 */
package com.bririnix.canvas.playback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bririnix.audio.VolumeState;
import com.bririnix.canvas.adapter.CanvasBlockState;
import com.bririnix.canvas.core.model.element.CanvasElement;
import com.bririnix.canvas.section.VodSection;
import com.bririnix.canvas.viewholder.SmallMediaRowHelper;
import com.bririnix.video.player.playback.HashtagClickListener;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.video.player.playback.MentionClickEvent;
import com.bririnix.video.player.playback.PlaybackState;
import com.bririnix.video.player.playback.PlayerDelegate;

final class PlaybackHandler extends Handler {
    final CanvasPlaybackController owner;

    PlaybackHandler(CanvasPlaybackController controller, Looper looper) {
        super(looper);
        owner = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Starts or resumes the first sufficiently visible video in the list
        if (msg.what == 0 && owner.active && ((owner.controller.getPlayerState() == PlaybackState.IDLE || owner.controller.getPlayerState() == PlaybackState.PAUSED) && owner.recyclerView != null)) {
            CanvasPlaybackController canvasPlaybackController = owner;
            // When no row is visible both positions are -1, so the loop runs once for -1; the
            // guard below skips that pass instead of reading items.get(-1).
            for (int pos = canvasPlaybackController.layoutManager.findFirstVisibleItemPosition(); pos <= canvasPlaybackController.layoutManager.findLastVisibleItemPosition(); pos++) {
                if (canvasPlaybackController.layoutManager.findFirstVisibleItemPosition() != -1) {
                    CanvasElement block = canvasPlaybackController.host.items.get(pos);
                    CanvasBlockState state = canvasPlaybackController.host.getOrCreateState(block);
                    if (block instanceof VodSection) {
                        VodSection videoItem = (VodSection) block;
                        // Video rows are expected to be bound with SmallMediaRowHelper. A null
                        // holder means the row is not laid out yet, and the scan moves on.
                        SmallMediaRowHelper mediaRowHelper = (SmallMediaRowHelper) canvasPlaybackController.recyclerView.findViewHolderForAdapterPosition(pos);
                        if (mediaRowHelper != null && canvasPlaybackController.isItemVisible(mediaRowHelper.mediaFrame, 0.5f)) {
                            // Resuming the same paused item keeps its position. Audio is reapplied
                            // from the shared VolumeState only if the player reports PLAYING after
                            // the resume.
                            if (canvasPlaybackController.controller.getPlayerState() == PlaybackState.PAUSED && videoItem.equals(canvasPlaybackController.controller.getCurrentItem())) {
                                VideoPlaybackController controller = canvasPlaybackController.controller;
                                controller.player.resume();
                                if (controller.player.getState() == PlaybackState.PLAYING) {
                                    controller.playbackState.audioEnabled = VolumeState.instance.shouldPlayAudio(controller.keyControlEnabled);
                                    controller.setAudioActive(controller.playbackState.audioEnabled);
                                }
                            } else {
                                VideoPlaybackController controller = canvasPlaybackController.controller;
                                // previousPage holds the playback position that onStopped saved
                                // for this item, so a video played before continues where it
                                // stopped.
                                int lastPlayedPage = state.previousPage;
                                String sourceName = canvasPlaybackController.sourceName;
                                // Nothing starts while the player is stopping.
                                if (controller.getPlayerState() != PlaybackState.STOPPING) {
                                    // The player is created on the first start. It loops at full
                                    // volume, and the controller receives its state, event and
                                    // playback callbacks.
                                    if (controller.player == null) {
                                        controller.player = new PlayerDelegate(controller.context, controller, controller.userSession);
                                        controller.player.setLooping(true);
                                        controller.player.setVolume(1.0f);
                                        controller.player.setStateListener((HashtagClickListener) controller);
                                        controller.player.setEventListener((MentionClickEvent) controller);
                                        controller.player.setCallback(controller);
                                    }
                                    controller.player.setAutoplay(true);
                                    // The video starts muted; StartPlaybackTask decides whether
                                    // audio comes on.
                                    controller.setMuted(true);
                                    controller.pendingAction = new StartPlaybackTask(controller, videoItem, mediaRowHelper, lastPlayedPage, sourceName);
                                    // With the player's load state IDLE the start runs now;
                                    // otherwise it stays pending, and
                                    // VideoPlaybackController.onPaused runs it later.
                                    if (controller.player.getLoadState() == LoadState.IDLE) {
                                        controller.pendingAction.run();
                                        // Cleared after running so onPaused does not repeat the
                                        // same start.
                                        controller.pendingAction = null;
                                    }
                                }
                            }
                            // Each message handles only the first qualifying video row.
                            return;
                        }
                    }
                }
            }
        }
    }
}
