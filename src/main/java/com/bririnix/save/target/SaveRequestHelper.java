package com.bririnix.save.target;

import com.bririnix.save.state.SaveState;

/**
 * Applies a save or unsave to the target before the request goes out, and puts the earlier state
 * back when the server refuses it.
 */
public final class SaveRequestHelper {
    private SaveRequestHelper() {
    }

    /** Shows the requested state, when it differs from the current one. */
    public static void updateSaveState(SaveTarget target, SaveState current, SaveState requested) {
        if (current != requested) {
            target.setSaveState(requested);
        }
    }

    public static void restoreSaveState(SaveTarget target, SaveState persisted) {
        target.setSaveState(persisted);
    }
}
