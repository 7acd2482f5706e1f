package com.dalnera.creation.video;

import com.bririnix.video.clip.Clip;

/**
 * Callbacks for clip list edits and for player position and state changes.
 */
public interface ChangeListener {
    default void onItemAdded(Clip clip) { onClipAdded(clip); }

    default void onItemRemoved(Clip clip) { onClipRemoved(clip); }

    default void onItemUpdated(Clip clip) { onClipUpdated(clip); }

    default void onPositionChanged(int i) { }

    default void onReset() { onCleared(); }

    default void onStateChanged() { }

    /*
     * The capture views' names for the same events (a clip added, removed or updated, the stack
     * cleared), and the recorder's state and end: each defaults to nothing, so a listener takes
     * only the ones it needs.
     */
    default void onRecordingStateChanged(int state) { }

    default void onClipAdded(Clip clip) { }

    default void onClipRemoved(Clip clip) { }

    default void onClipUpdated(Clip clip) { }

    default void onCleared() { }

    default void onFinished() { }
}
