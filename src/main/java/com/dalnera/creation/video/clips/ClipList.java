/*
 * An observable list of clips that hands out its oldest and newest entries, returning null rather
 * than throwing when the list is empty.
 */
package com.dalnera.creation.video.clips;

import com.bririnix.video.clip.Clip;
import com.dalnera.creation.video.observable.ObservableList;

public final class ClipList extends ObservableList<Clip> {
    public final Clip lastClip() {
        return !this.items.isEmpty() ? this.items.getLast() : null;
    }

    public final Clip firstClip() {
        return !this.items.isEmpty() ? this.items.getFirst() : null;
    }

    /** The same as lastClip(): the clip added last, or null. */
    public final Clip getLast() {
        return lastClip();
    }
}
