package com.bririnix.direct.model;

import com.bririnix.reels.model.LiveBroadcastItem;

/**
 * A reply sent from a live broadcast: the broadcast it answers and the reply text.
 */
public class LiveVideoReply {
    public LiveBroadcastItem broadcast;
    public String text;
    /** Where in the broadcast the viewer starts, in milliseconds (0: its start). */
    public int position;
}
