package com.facebook.rti.common.preferences;

import android.content.SharedPreferences;

/**
 * Stand-in for the maker's preference-edit committer (com.facebook.rti.common.preferences), outside
 * code that no registry serves: it writes an edit in the background.
 */
public final class EditorCommitter {
    private EditorCommitter() {
    }

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
