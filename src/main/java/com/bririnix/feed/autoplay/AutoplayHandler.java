/*
 * Makes the autoplay decision on the looper it is built with when message 0 arrives; the
 * controller posts that message on resume, on scroll and after the list settles. It plays only
 * when the controller is resumed and not paused, the player is idle or paused, and autoplay is not
 * disabled. It then picks one visible video row: either the row showing the largest part of its
 * view, or the first qualifying row in list order. If the player already holds that item paused,
 * it resumes it; otherwise it starts the item through the controller's playVideo.
 */
package com.bririnix.feed.autoplay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.util.ItemTypeChecker;
import com.bririnix.video.player.playback.PlaybackState;

final class AutoplayHandler extends Handler {
    final VideoAutoplayController controller;

    AutoplayHandler(VideoAutoplayController controller, Looper looper)
    {
        super(looper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Any other message code is ignored; the controller only sends and removes code 0.
        if(message.what != 0)
            return;
        VideoAutoplayController autoplayController = controller;
        boolean idleOrPaused = false;
        if(autoplayController.playerController.getPlayerState() == PlaybackState.IDLE || autoplayController.playerController.getPlayerState() == PlaybackState.PAUSED)
            idleOrPaused = true;
        // Each guard returns without playing: the paused flag is set, the controller isn't resumed
        // (onPause clears it), the player is already playing or preparing, or autoplay is
        // disabled.
        if(autoplayController.paused || !autoplayController.resumed || !idleOrPaused || autoplayController.playerController.isAutoplayDisabled())
            return;
        if(autoplayController.selectMostVisible)
        {
            // play the video that shows the largest part of its view
            float bestFraction = 0.0F;
            FeedItem bestItem = null;
            FeedItemHolder bestHolder = null;
            for(int position = autoplayController.listView.getFirstVisiblePosition(); position <= autoplayController.listView.getLastVisiblePosition(); position++)
            {
                if(ItemTypeChecker.getViewAt(autoplayController.listView, position) == null)
                    continue;
                FeedItem candidateItem = VideoAutoplayController.getFeedItemAt(autoplayController, position);
                if(candidateItem == null)
                    continue;
                FeedItemHolder candidateHolder = ItemTypeChecker.getHolderAt(autoplayController.listView, position);
                if(candidateHolder == null)
                    continue;
                View view = candidateHolder.getRootView();
                // A row qualifies only when at least a quarter of its root view is visible. For
                // example, an 800 px view needs 200 px, so a row with 199 visible px is skipped.
                int minHeight = (int)(0.25F * (float)view.getHeight());
                // Passing true measures from the view's window location rather than with the
                // sticky-header-aware list measure.
                int visibleHeight = VideoAutoplayController.getVisibleHeight(autoplayController, view, true);
                if(visibleHeight >= minHeight)
                {
                    float fraction = (float)visibleHeight / (float)view.getHeight();
                    // The comparison is strict, so when two rows tie the earlier row in list order
                    // wins; for example, 0.6 and then 0.6 keeps the first row.
                    if(fraction > bestFraction)
                    {
                        bestHolder = candidateHolder;
                        bestItem = candidateItem;
                        bestFraction = fraction;
                    }
                }
            }

            if(bestItem != null && bestHolder != null)
                if(autoplayController.playerController.getPlayerState() == PlaybackState.PAUSED && bestItem.equals(autoplayController.playerController.getCurrentItem()))
                    autoplayController.playerController.togglePlayback();
                else
                    autoplayController.playVideo(bestItem, autoplayController.adapter.getViewState(bestItem), bestHolder, "autoplay", false);
            return;
        }
        // Without selectMostVisible the first qualifying visible row, in list order, gets a play or
        // toggle call.
        for(int position = autoplayController.listView.getFirstVisiblePosition(); position <= autoplayController.listView.getLastVisiblePosition(); position++)
            if(ItemTypeChecker.getViewAt(autoplayController.listView, position) != null)
            {
                FeedItem feedItem = VideoAutoplayController.getFeedItemAt(autoplayController, position);
                if(feedItem == null)
                    continue;
                FeedItemHolder holder = ItemTypeChecker.getHolderAt(autoplayController.listView, position);
                if(holder == null)
                    continue;
                View view = holder.getRootView();
                int minHeight = (int)(0.25F * (float)view.getHeight());
                // This path measures visibility with the list-relative measure that accounts for
                // the sticky header.
                if(VideoAutoplayController.getVisibleHeight(autoplayController, view, false) >= minHeight)
                {
                    if(autoplayController.playerController.getPlayerState() == PlaybackState.PAUSED && feedItem.equals(autoplayController.playerController.getCurrentItem()))
                        autoplayController.playerController.togglePlayback();
                    else
                        autoplayController.playVideo(feedItem, autoplayController.adapter.getViewState(feedItem), holder, "autoplay", false);
                    // Returning after the first match keeps later rows from replacing the chosen
                    // one.
                    return;
                }
            }

    }
}
