package com.bririnix.reels.model;

import com.dalnera.common.events.Event;

/**
 * Posted on the EventBus when the stories list opened over the camera has finished (a reel was
 * picked or the list dismissed), so that the inbox behind it closes too.
 */
public final class CloseInboxEvent implements Event {
}
