/*
 * Reacts to the result of loading a message's media for the expanded-media viewer. On success it
 * either opens the expiring media viewer as a transparent modal or just drops the expanded-media
 * state, depending on an experiment flag and on whether the loaded message is still the fragment's
 * expanded one. On failure it toasts a photo or video error and clears the expanded state, and
 * with the loading-errors experiment on it also logs the failed load and enqueues the item on the
 * direct send queue.
 */
package com.bririnix.direct.fragment.thread;

import android.graphics.RectF;
import android.os.Bundle;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.messaging.ActionListener;
import com.bririnix.direct.messaging.PlaybackCallback;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.send.DirectSendQueue;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.mediatype.MediaType;

final class MediaLoadCallback implements PlaybackCallback
{
    final ThreadFragment fragment;
    final DirectMessage message;
    final ActionListener callback;
    final int mediaIndex;
    final boolean autoPlay;
    final boolean muted;
    final RectF bounds;
    final FeedItem mediaItem;

    MediaLoadCallback(ThreadFragment threadFragment, DirectMessage message, ActionListener actionListener, int mediaIndex, boolean autoPlay, boolean muted, RectF bounds, FeedItem feedItem)
    {
        this.fragment = threadFragment;
        this.message = message;
        this.callback = actionListener;
        this.mediaIndex = mediaIndex;
        this.autoPlay = autoPlay;
        this.muted = muted;
        this.bounds = bounds;
        this.mediaItem = feedItem;
    }

    @Override
    public void onSuccess()
    {
        final ThreadFragment fragment = this.fragment;
        final DirectMessage message = this.message;
        // The result only counts as current if the fragment still has expanded media and it
        // belongs to the same message as this load; a newer tap or a cleared state makes it stale.
        final boolean isExpanded = fragment.expandedMedia != null && DirectMessage.isSameMessage(fragment.expandedMedia.message, message);
        // With the flag off the viewer opens unconditionally; with it on it opens only when the
        // message is still expanded and access$2300 also passes for that expanded media.
        if (!AccessExperiments.directVisualMessageLoadingCancelFixEnabled.get() || (isExpanded && ThreadFragment.access$2300(this.fragment, this.fragment.expandedMedia)))
        {
            final ThreadFragment fragment2 = this.fragment;
            final DirectThreadKey threadKey = this.message.threadKey;
            Object itemId;
            // A media index of 1 passes a null item id to the viewer arguments; any other index
            // passes the message's item id.
            if (this.mediaIndex == 1)
            {
                itemId = null;
            }
            else
            {
                itemId = this.message.itemId;
            }
            final ActionListener callback = this.callback;
            final boolean autoPlay = this.autoPlay;
            final boolean muted = this.muted;
            final RectF bounds = this.bounds;
            // Expanded state is cleared even when the fragment is not resumed, so a paused
            // fragment drops the pending open instead of keeping it.
            ThreadFragment.clearExpandedMedia(fragment2);
            if (fragment2.isResumed())
            {
                // The listener is reset before the modal launches; for an AvatarSpinnerCallback
                // this hides its spinner.
                if (callback != null)
                {
                    callback.onReset();
                }
                final Class<TransparentModalActivity> clazz = TransparentModalActivity.class;
                final Bundle arguments = DirectManager.instance.getFragmentFactory().createExpiringMediaViewerArguments(threadKey, (String) itemId, autoPlay, muted, bounds, fragment2.sourceModule, "thread");
                new TransparentModalRequest(clazz, "direct_expiring_media_viewer", arguments, fragment2.getActivity(), fragment2.userSession.userId).launch(fragment2.getContext());
            }
            ThreadFragment.access$2100(this.fragment);
            return;
        }
        // Stale success with the flag on: nothing opens, and the expanded state is cleared only if
        // it still points at this message.
        if (isExpanded)
        {
            ThreadFragment.clearExpandedMedia(this.fragment);
        }
    }

    @Override
    public void onFailure()
    {
        // access$2100 runs first on every failure, in both branches.
        ThreadFragment.access$2100(this.fragment);
        if (AccessExperiments.directExpiringMediaLoadingErrorsEnabled.get())
        {
            ThreadFragment.clearExpandedMedia(this.fragment);
            final String itemId = this.message.itemId;
            System.currentTimeMillis();
            this.fragment.mediaLogger.logMediaLoad(this.fragment.thread.getThreadKey(), itemId, this.fragment.sourceModule, false);
            // With the experiment on, the item id is enqueued on the send queue under the
            // fragment's thread id.
            DirectSendQueue.getInstance(this.fragment.userSession).enqueue(this.fragment.threadId, itemId);
            Toast.makeText(this.fragment.getContext(), (this.mediaItem.mediaType == MediaType.VIDEO) ? R.string.failed_to_load_video_toast : R.string.failed_to_load_photo_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        // Same toast as the branch above; VIDEO picks the video string and every other media type
        // the photo one.
        Toast.makeText(this.fragment.getContext(), (this.mediaItem.mediaType == MediaType.VIDEO) ? R.string.failed_to_load_video_toast : R.string.failed_to_load_photo_toast, Toast.LENGTH_SHORT).show();
        ThreadFragment.clearExpandedMedia(this.fragment);
    }
}
