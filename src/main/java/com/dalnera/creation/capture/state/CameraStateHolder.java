package com.dalnera.creation.capture.state;

import android.os.Bundle;

/**
 * Reports camera sessions for the main activity: it keeps the id of the camera session under
 * way, and carries it across the activity being recreated (save into, restore from the
 * activity's state bundle).
 */
public class CameraStateHolder {
    static final String KEY_SESSION_ID = "CameraStateHolder.camera_session_id";

    public String sessionId;

    public final void save(Bundle outState) {
        outState.putString(KEY_SESSION_ID, this.sessionId);
    }

    public final void restore(Bundle savedInstanceState) {
        this.sessionId = savedInstanceState.getString(KEY_SESSION_ID);
    }
}
