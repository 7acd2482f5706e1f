package com.dalnera.creation.video;

import com.bririnix.video.clip.Clip;

/**
 * Callbacks for clip list edits and for player position and state changes.
 */
public interface ChangeListener {
    void onItemAdded(Clip clip);

    void onItemRemoved(Clip clip);

    void onItemUpdated(Clip clip);

    void onPositionChanged(int i);

    void onReset();

    void onStateChanged();
}
