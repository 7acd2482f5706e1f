/*
 * State of one video start, passed to the player as content and handed back in its callbacks.
 * started marks a rendered first frame, and resumed marks a cover that showCover put back.
 */
package com.bririnix.canvas.playback;

import com.bririnix.canvas.section.VodSection;
import com.bririnix.canvas.viewholder.SmallMediaRowHelper;

public final class PlaybackSession {
    boolean resumed;
    boolean started;
    VodSection item;
    public SmallMediaRowHelper holder;
    boolean audioEnabled;

    PlaybackSession(VodSection item, SmallMediaRowHelper holder, boolean audioEnabled) {
        this.item = item;
        this.holder = holder;
        this.audioEnabled = audioEnabled;
    }
}
