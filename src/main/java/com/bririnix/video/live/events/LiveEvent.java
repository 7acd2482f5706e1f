package com.bririnix.video.live.events;

import com.bririnix.video.common.events.VideoEvent;

/** An event about one live broadcast, by its media id. */
public class LiveEvent extends VideoEvent {
    public LiveEvent(String broadcastId) {
        super(broadcastId);
    }
}
