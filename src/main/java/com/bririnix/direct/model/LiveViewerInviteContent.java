package com.bririnix.direct.model;

import com.bririnix.reels.model.LiveBroadcastItem;

/**
 * An invitation to watch a live broadcast: the broadcast, the sender's text, and the title and body
 * shown when the broadcast is gone.
 */
public final class LiveViewerInviteContent {
    public LiveBroadcastItem broadcast;
    public String text = "";
    public String title;
    public String body;
}
