package com.bririnix.direct.model;

import com.bririnix.reels.model.LiveBroadcastItem;

/**
 * A live broadcast shared into a thread, with the sender's text.
 */
public final class LiveVideoShareContent {
    public LiveBroadcastItem broadcast;
    public String text;
}
