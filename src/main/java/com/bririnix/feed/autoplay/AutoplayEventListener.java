/*
 * Reacts to an autoplay setting event. If autoplay is turned off while a video plays or prepares,
 * it first stops the player. It then walks the visible list rows whose item shows a video and sets
 * each row's indicator to VISIBLE when autoplay is off or HIDDEN when it is on.
 */
package com.bririnix.feed.autoplay;

import com.dalnera.ui.mediaactions.VideoIconState;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.util.ItemTypeChecker;
import com.bririnix.video.common.events.AutoplaySettingEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class AutoplayEventListener implements EventReceiver {
    final VideoAutoplayController controller;

    AutoplayEventListener(VideoAutoplayController videoautoplaycontroller)
    {
        this.controller = videoautoplaycontroller;
    }

    @Override
    public final void onEvent(Event event)
    {
        // The cast assumes only AutoplaySettingEvent instances arrive, since the controller
        // registers this receiver for that class alone; any other event type would throw
        // ClassCastException.
        AutoplaySettingEvent settingEvent = (AutoplaySettingEvent)event;
        if(settingEvent.autoplayDisabled && controller.isVideoPlaying())
            controller.playerController.stop("autoplay_disabled", false, false);
        for(int position = controller.listView.getFirstVisiblePosition(); position <= controller.listView.getLastVisiblePosition(); position++)
        {
            // getFeedItemAt gives null for rows whose shown media is not a video, so only video
            // rows have their indicator changed.
            if(ItemTypeChecker.getViewAt(controller.listView, position) != null && VideoAutoplayController.getFeedItemAt(controller, position) != null)
            {
                FeedItemHolder feeditemholder = ItemTypeChecker.getHolderAt(controller.listView, position);
                if(feeditemholder != null)
                    VideoAutoplayController.setItemPlaybackState(feeditemholder, settingEvent.autoplayDisabled ? VideoIconState.VISIBLE : VideoIconState.HIDDEN);
            }
        }
    }
}
