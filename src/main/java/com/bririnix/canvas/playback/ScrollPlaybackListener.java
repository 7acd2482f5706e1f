/*
 * On each scroll of the photo action list, plays or pauses a video media by its visibility, fades
 * the dimmer with the scroll offset, and tells the owner whether the list is at its top.
 */
package com.bririnix.canvas.playback;

import android.support.v7.widget.RecyclerView;

import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.video.player.playback.PlaybackState;
import com.dalnera.model.mediatype.MediaType;

final class ScrollPlaybackListener extends RecyclerView.OnScrollListener {
    final PhotoActionController owner;

    ScrollPlaybackListener(PhotoActionController photoActionController) {
        owner = photoActionController;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (owner.media.mediaType == MediaType.VIDEO) {
            PlaybackState playbackState = owner.videoController.getPlayerState();
            if (playbackState == PlaybackState.PLAYING && !PhotoActionController.isVideoVisible(owner)) {
                // The pause passes "scroll" as the reason and true as the user-initiated flag.
                owner.videoController.pause("scroll", true);
            } else if ((playbackState.loadState == LoadState.IDLE || playbackState == PlaybackState.PAUSED) && PhotoActionController.isVideoVisible(owner)) {
                owner.videoController.play();
            }
        }
        int scrollOffset = PhotoActionController.getScrollOffset(owner);
        int distance = owner.dismissDistance - scrollOffset;
        // Example with dismissDistance 400: an offset of 100 gives alpha 0.75 and a dimmer alpha
        // of 0.525, and an offset of 0 gives the full 0.7.
        float alpha = (float) distance / ((float) owner.dismissDistance);
        owner.holder.dimmerView.setAlpha(0.7f * alpha);
        // An offset of zero or less counts as the top.
        if (scrollOffset <= 0) {
            PhotoActionController.onScrolledToTop(owner);
        } else {
            PhotoActionController.onScrolledAway(owner);
        }
    }
}
