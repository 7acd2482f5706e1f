/*
 * Handler on the player's looper that runs two self-rescheduling loops on VideoPlayer's public
 * fields, chosen by message code. Code 0 is a progress ticker: it keeps relative progress as a
 * running maximum and reports it to the listener. At most every 1500 ms it also shows or hides the
 * controls, depending on whether progress advanced. Code 1 is a heartbeat: while the same media is
 * bound and neither paused nor prepared, it logs analytics and optional buffer data. It then
 * reposts itself after bufferTimeout.
 */
package com.bririnix.video.player.playback2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.experiments.AccessExperiments;

final class PositionHandler extends Handler {

    final VideoPlayer player;

    PositionHandler(VideoPlayer player, Looper looper) {
        super(looper);
        this.player = player;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                // VideoPlayer.onPlayerReleased sets progressReset when a looping engine finishes,
                // so the next tick restarts progress from zero instead of keeping the old maximum.
                if (player.progressReset) {
                    player.progress = 0.0F;
                    player.progressReset = false;
                }

                // Progress only grows within a run because it is the larger of the stored value
                // and position/duration. With 3000 of 10000 the ratio is 0.3; if 0.35 was stored,
                // 0.35 stays.
                float progress = Math.max(player.progress, player.mediaEngine.getCurrentPosition() * 1.0F / player.duration);
                long now = SystemClock.elapsedRealtime();
                // Controls are re-evaluated at most once per 1500 ms; startPlayback seeds
                // progressTime.
                if (now - player.progressTime >= 1500L) {
                    player.progressTime = now;
                    float delta = progress - player.progress;
                    if (player.playerView != null) {
                        // Controls stay visible while progress has barely moved since the last check.
                        float threshold = 15.0F / player.duration;
                        // The threshold is 15/duration in fraction units. With duration 10000 it
                        // is 0.0015, so a rise of 15 or less since the last check counts as
                        // stalled and keeps the controls shown.
                        boolean stalled = delta >= 0.0F && delta <= threshold;
                        // Duration -1, the unknown value set by the constructor and reset, also
                        // keeps the controls visible.
                        boolean unknownDuration = player.duration < 0;
                        if (!stalled && !unknownDuration) {
                            player.playerView.setControlsVisibility(View.GONE);
                        } else {
                            player.playerView.setControlsVisibility(View.VISIBLE);
                        }
                    }
                }

                player.progress = progress;
                player.listener.onProgressUpdate(player.media, player.progress);
                // player.handler is this handler. Removing queued code-0 messages before the 100
                // ms repost keeps a single tick pending. Without reportingEnabled the tick is
                // requeued at once and runs on every looper pass.
                if (player.reportingEnabled) {
                    player.handler.removeMessages(0);
                    this.sendEmptyMessageDelayed(0, 100L);
                    break;
                }
                this.sendEmptyMessage(0);
                break;
            }
            case 1:
                // cancelStallCheck clears progressPending along with all queued messages, so a
                // heartbeat still in the queue does nothing.
                if (player.progressPending) {
                    String mediaId = (String) message.obj;
                    // The message carries the media id it was scheduled for, so a heartbeat from a
                    // previously bound item is dropped. prepared being true also stops the chain.
                    if (IdComparator.areEqual(player.media.getId(), mediaId) && !player.paused && !player.prepared) {
                        int position = player.getPosition();
                        int playbackPosition = VideoPlayer.getPlaybackPosition(player);
                        int videoTrack = player.mediaEngine == null ? -1 : player.mediaEngine.getVideoTrackIndex();
                        int audioTrack = player.mediaEngine != null ? player.mediaEngine.getAudioTrackIndex() : -1;
                        player.analytics.logHeartbeat(player.media, videoTrack, audioTrack, player.playSequence,
                                VideoPlayer.buildEvent(player, position, playbackPosition));
                        // playSequence is reset to 1 on each bind and numbers the logged
                        // heartbeats.
                        player.playSequence++;
                        if (AccessExperiments.liveReportWatchTimeWhenUpdateEnabled.get().booleanValue() && player.mediaEngine != null) {
                            int buffered = player.mediaEngine.getBufferedPercentage();
                            player.listener.onBufferUpdate(player.media, buffered);
                            player.analytics.logBufferUpdate(player.media, buffered);
                        }

                        // bufferTimeout is the experiment value in seconds times 1000; for
                        // example, 5 gives a heartbeat every 5000 ms.
                        this.sendMessageDelayed(Message.obtain(player.handler, 1, player.media.getId()), player.bufferTimeout);
                    }
                }
                break;
            default:
                break;
        }
    }
}
