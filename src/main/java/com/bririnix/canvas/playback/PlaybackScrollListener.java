/*
 * Keeps canvas video playback in step with scrolling. When scrolling settles, it asks
 * PlaybackHandler to look for a video after 200 ms. During a scroll, a playing video is paused
 * once its row leaves the visible range or shows half its frame or less. An idle or paused player
 * instead prompts an immediate scan. Nothing happens while the owner is inactive.
 */
package com.bririnix.canvas.playback;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.bririnix.canvas.core.model.element.CanvasElement;
import com.bririnix.canvas.section.VodSection;
import com.bririnix.canvas.viewholder.SmallMediaRowHelper;
import com.bririnix.feed.autoplay.cache.LocalMediaFiles;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.video.player.playback.PlaybackState;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;

final class PlaybackScrollListener extends RecyclerView.OnScrollListener {
    final CanvasPlaybackController owner;

    PlaybackScrollListener(CanvasPlaybackController controller) {
        owner = controller;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The 200 ms delay lets the layout settle before the handler measures row visibility.
            owner.handler.sendEmptyMessageDelayed(0, 200);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (owner.active) {
            PlaybackState playbackState = owner.controller.getPlayerState();
            VodSection currentPlayback = owner.controller.getCurrentItem();
            if (playbackState == PlaybackState.PLAYING && currentPlayback != null) {
                // Searches the visible positions in order for the row holding the current item;
                // pos ends at that index or at -1.
                int pos = owner.layoutManager.findFirstVisibleItemPosition();
                while (true) {
                    if (pos > owner.layoutManager.findLastVisibleItemPosition()) {
                        pos = -1;
                        break;
                    }
                    if ((owner.host.items.get(pos) instanceof VodSection) && currentPlayback.equals((VodSection) owner.host.items.get(pos))) {
                        break;
                    }
                    pos++;
                }
                if (pos == -1) {
                    // The current item is not among the searched rows. The player is paused and
                    // its audio dropped.
                    owner.controller.player.pause();
                    owner.controller.setAudioActive(false);
                    return;
                }
                // A null holder leaves playback running, since the row's visibility cannot be
                // measured.
                SmallMediaRowHelper mediaRowHelper = (SmallMediaRowHelper) recyclerView.findViewHolderForAdapterPosition(pos);
                if (mediaRowHelper != null) {
                    MediaFrameLayout mediaFrame = mediaRowHelper.mediaFrame;
                    // Showing half the frame or less pauses the video. For example, a 400 px frame
                    // with 180 px visible pauses, while one with 250 px keeps playing.
                    if (!owner.isItemVisible(mediaFrame, 0.5f)) {
                        VideoPlaybackController controller = owner.controller;
                        controller.player.pause();
                        // The player drops this item's media. If a first frame had rendered and a
                        // local copy of the file exists, the cover photo is set to that file's
                        // URI.
                        controller.player.clearMedia(controller.playbackState.item.getId());
                        if (controller.playbackState.started) {
                            CanvasElement currentItem = controller.playbackState.item;
                            if (LocalMediaFiles.exists(currentItem.getId())) {
                                controller.playbackState.holder.coverPhoto.setUrl(Uri.fromFile(LocalMediaFiles.getFile(controller.context, currentItem.getId())).toString(), true);
                            }
                        }
                        controller.setAudioActive(false);
                        return;
                    }
                    return;
                }
                return;
            } else if (playbackState.loadState == LoadState.IDLE || playbackState == PlaybackState.PAUSED) {
                owner.handler.sendEmptyMessage(0);
            }
        }
    }
}
