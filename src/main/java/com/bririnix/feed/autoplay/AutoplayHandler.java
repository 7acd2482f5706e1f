package com.bririnix.feed.autoplay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.util.ItemTypeChecker;
import com.bririnix.video.player.playback.PlaybackState;

/**
 * Runs one autoplay pass on the looper it is given. Only messages with what == 0 are handled; any
 * other message is dropped.
 */
final class AutoplayHandler extends Handler {
    final VideoAutoplayController controller;

    AutoplayHandler(VideoAutoplayController videoautoplaycontroller, Looper looper)
    {
        super(looper);
        this.controller = videoautoplaycontroller;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if(message.what != 0)
            return;
        VideoAutoplayController videoautoplaycontroller = controller;
        boolean idleOrPaused = false;
        if(videoautoplaycontroller.playerController.getPlayerState() == PlaybackState.IDLE || videoautoplaycontroller.playerController.getPlayerState() == PlaybackState.PAUSED)
            idleOrPaused = true;
        // A video starts only when the controller is resumed and not paused, the player is idle or
        // paused, and autoplay is not disabled.
        if(videoautoplaycontroller.paused || !videoautoplaycontroller.resumed || !idleOrPaused || videoautoplaycontroller.playerController.isAutoplayDisabled())
            return;
        if(videoautoplaycontroller.selectMostVisible)
        {
            // play the video that shows the largest part of its view
            float f = 0.0F;
            FeedItem feeditem = null;
            FeedItemHolder feeditemholder = null;
            for(int position = videoautoplaycontroller.listView.getFirstVisiblePosition(); position <= videoautoplaycontroller.listView.getLastVisiblePosition(); position++)
            {
                if(ItemTypeChecker.getViewAt(videoautoplaycontroller.listView, position) == null)
                    continue;
                FeedItem candidateItem = VideoAutoplayController.getFeedItemAt(videoautoplaycontroller, position);
                if(candidateItem == null)
                    continue;
                FeedItemHolder candidateHolder = ItemTypeChecker.getHolderAt(videoautoplaycontroller.listView, position);
                if(candidateHolder == null)
                    continue;
                View view = candidateHolder.getRootView();
                // An item qualifies once at least a quarter of its root view is visible, e.g. 150
                // px of a 600 px view.
                int minHeight = (int)(0.25F * (float)view.getHeight());
                int visibleHeight = VideoAutoplayController.getVisibleHeight(videoautoplaycontroller, view, true);
                if(visibleHeight >= minHeight)
                {
                    float fraction = (float)visibleHeight / (float)view.getHeight();
                    // The comparison is strict, so on a tie the earliest visible position wins.
                    if(fraction > f)
                    {
                        feeditemholder = candidateHolder;
                        feeditem = candidateItem;
                        f = fraction;
                    }
                }
            }

            // If the chosen item is the one already paused in the player, it is toggled back on
            // instead of being started again from its view state.
            if(feeditem != null && feeditemholder != null)
                if(videoautoplaycontroller.playerController.getPlayerState() == PlaybackState.PAUSED && feeditem.equals(videoautoplaycontroller.playerController.getCurrentItem()))
                    videoautoplaycontroller.playerController.togglePlayback();
                else
                    videoautoplaycontroller.playVideo(feeditem, videoautoplaycontroller.adapter.getViewState(feeditem), feeditemholder, "autoplay", false);
            return;
        }
        // Without selectMostVisible the first qualifying visible row, in list order, gets a play or
        // toggle call.
        for(int position = videoautoplaycontroller.listView.getFirstVisiblePosition(); position <= videoautoplaycontroller.listView.getLastVisiblePosition(); position++)
            if(ItemTypeChecker.getViewAt(videoautoplaycontroller.listView, position) != null)
            {
                FeedItem feeditem = VideoAutoplayController.getFeedItemAt(videoautoplaycontroller, position);
                if(feeditem == null)
                    continue;
                FeedItemHolder feeditemholder = ItemTypeChecker.getHolderAt(videoautoplaycontroller.listView, position);
                if(feeditemholder == null)
                    continue;
                View view = feeditemholder.getRootView();
                int minHeight = (int)(0.25F * (float)view.getHeight());
                // Passing false measures against the list and its sticky header rather than window
                // coordinates.
                if(VideoAutoplayController.getVisibleHeight(videoautoplaycontroller, view, false) >= minHeight)
                {
                    if(videoautoplaycontroller.playerController.getPlayerState() == PlaybackState.PAUSED && feeditem.equals(videoautoplaycontroller.playerController.getCurrentItem()))
                        videoautoplaycontroller.playerController.togglePlayback();
                    else
                        videoautoplaycontroller.playVideo(feeditem, videoautoplaycontroller.adapter.getViewState(feeditem), feeditemholder, "autoplay", false);
                    return;
                }
            }

    }
}
