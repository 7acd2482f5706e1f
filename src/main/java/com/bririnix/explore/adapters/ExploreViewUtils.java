/*
 * Holds static helpers for the explore viewer. One shows a custom toast warning that the volume is
 * off, depending on the ringer mode. The other stops a playing or paused video and leaves the
 * released player in the ClamshellState singleton.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.explore.viewer.VideoCoordinator;
import com.bririnix.explore.ui.ClamshellState;
import com.bririnix.feed.metadata.FeedItemMetadata;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.video.player.logging.VideoLogger;
import com.bririnix.video.player.playback.PlaybackState;
import com.bririnix.video.player.playback.VideoPlayer;

public final class ExploreViewUtils {
    public static void showVolumeOffToast(Context context) {
        // The toast is shown only when the ringer mode differs from the value 2 it is compared
        // with; otherwise the method does nothing.
        if (((AudioManager) context.getSystemService("audio")).getRingerMode() != 2) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.explore_event_viewer_volume_toast, null);
            ((TextView) inflate.findViewById(R.id.toast_text)).setText(context.getResources().getString(R.string.explore_channel_viewer_volume_off));
            Toast toast = new Toast(context);
            toast.setDuration(0);
            toast.setView(inflate);
            toast.show();
        }
    }

    public static void pausePlayback(VideoCoordinator videoCoordinator, SponsoredInfo sponsoredInfo, FeedItem feedItem, int position, FeedItemMetadata feedItemMetadata) {
        VideoPlayer videoPlayer;
        // The player is taken only in the PLAYING or PAUSED state, and the coordinator's reference
        // is cleared so the coordinator no longer holds it.
        if (videoCoordinator.getPlayerState() == PlaybackState.PLAYING || videoCoordinator.getPlayerState() == PlaybackState.PAUSED) {
            videoPlayer = videoCoordinator.player;
            videoCoordinator.player = null;
        } else {
            videoPlayer = null;
        }
        if (videoPlayer != null) {
            // The position is read before release, because the logged pause event needs it.
            int currentPosition = videoPlayer.getCurrentPosition();
            VideoLogger.logVideoEvent(feedItem, videoPlayer.getVideoUrl(), currentPosition, videoPlayer.getVideoId(), position, -1, videoPlayer.getBitrate(), false, sponsoredInfo, "autoplay", "fragment_paused", feedItemMetadata);
            videoPlayer.release();
            ClamshellState clamshellState = ClamshellState.INSTANCE;
            ChannelLayout channelLayout = ChannelLayout.SLIDE;
            // The released player and the SLIDE layout are left in the shared ClamshellState for
            // whoever reads that state next.
            clamshellState.player = videoPlayer;
            clamshellState.animationStyle = channelLayout;
        }
    }
}
