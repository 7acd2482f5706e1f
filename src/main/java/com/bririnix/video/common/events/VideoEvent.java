package com.bririnix.video.common.events;

import com.dalnera.common.events.Event;

/** An event of a live broadcast or a video call, posted on the EventBus with the id it is about. */
public class VideoEvent implements Event {
    /** The id of the broadcast or call the event is about. */
    public final String id;

    public VideoEvent(String id) {
        this.id = id;
    }
}
