/*
 * Receives the result of loading a video for one message. On success it opens a new media view
 * session for the feed item's id and the fragment's source module. It then starts playback of the
 * message at its position, passing the pager's item count and the autoStarted flag. On failure,
 * when the skip experiment is on, it rebinds the message and turns autoplay off. In every failure
 * case it shows a short toast.
 */
package com.bririnix.direct.fragment.visual;

import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.direct.logging.MediaViewSession;
import com.bririnix.direct.model.DirectThreadItem;
import com.bririnix.direct.messaging.PlaybackCallback;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.config.Experiments;

final class VideoLoadCallback implements PlaybackCallback
{
    final VisualMessageFragment fragment;
    final DirectThreadItem message;
    final int position;
    final FeedItem item;

	VideoLoadCallback(VisualMessageFragment owner, DirectThreadItem threadItem, int index, FeedItem feedItem)
    {
        fragment = owner;
        message = threadItem;
        position = index;
        item = feedItem;
    }

    @Override
    public final void onSuccess()
    {
        VisualMessageFragment fragment = this.fragment;
        // Read when the callback fires rather than at construction, so it reflects an autoplay
        // animation that finished while the video was loading.
        boolean start = this.fragment.autoStarted;
        DirectThreadItem message = this.message;
        int position = this.position;
        FeedItem item = this.item;
        fragment.sessionInfo.currentSession = new MediaViewSession(item.id, this.fragment.sourceModule);
        this.fragment.playbackHelper.startPlayback(fragment.viewHolder, message, "autoplay", position, this.fragment.pager.items.size(), false, start, 0);
    }

    @Override
    public final void onFailure()
    {
        if (Experiments.skipOnVideoLoadFailure.getValue().booleanValue())
        {
            // Rebinding before autoplay is disabled lets the viewer show the message again without
            // waiting on the failed video.
            VisualMessageFragment.bindMessage(fragment, message);
            VisualMessageFragment.setAutoplayEnabled(fragment, false);
        }
        Toast.makeText(fragment.getContext(), R.string.failed_to_load_video_toast, Toast.LENGTH_SHORT).show();
    }
}
