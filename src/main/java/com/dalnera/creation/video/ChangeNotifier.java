/*
 * Tells every listener of the owning ClipStackManager that a clip was removed, first clearing the
 * owner's hasClips flag once its clip list has become empty.
 */
package com.dalnera.creation.video;

import com.bririnix.video.clip.Clip;

public final class ChangeNotifier {
    public final ClipStackManager owner;

    ChangeNotifier(ClipStackManager clipStackManager) {
        owner = clipStackManager;
    }

    public final void notifyListeners(Object value) {
        Clip clip = (Clip) value;
        if (owner.clips.items.size() == 0 && owner.hasClips) {
            owner.hasClips = false;
        }
        for (ChangeListener onItemRemoved : owner.listeners) {
            onItemRemoved.onItemRemoved(clip);
        }
    }
}
