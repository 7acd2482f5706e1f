package com.bririnix.direct.model;

import com.bririnix.reels.model.LiveBroadcastItem;

/**
 * A reply sent from a live broadcast: the broadcast it answers and the reply text.
 */
public final class LiveVideoReply {
    public LiveBroadcastItem broadcast;
    public String text;
}
