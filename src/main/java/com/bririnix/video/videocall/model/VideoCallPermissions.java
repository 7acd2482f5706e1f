package com.bririnix.video.videocall.model;

import android.app.Activity;

import com.bririnix.video.videocall.presenter.ViewDetacher;
import com.dalnera.permissions.PermissionCallback;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.permissions.PermissionStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * The permissions a video call asks for, and the answers the user has given so far. The call
 * screen (connection) asks; once the camera is granted, the call view's permission prompt goes.
 */
public final class VideoCallPermissions {
    /** The camera permission that the call view asks for. */
    public static final String[] CAMERA = {"android.permission.CAMERA"};

    /** The latest status of each permission asked for, by permission name. */
    public final Map<String, PermissionStatus> key = new HashMap<>();
    /** The call screen that asks. */
    public final Activity connection;

    public VideoCallPermissions(Activity connection) {
        this.connection = connection;
    }

    /** Asks for the camera; the answer is kept, and a grant takes the view's prompt away. */
    public void requestPermissions(final ViewDetacher detacher) {
        PermissionHelper.requestPermissions(this.connection, new PermissionCallback() {
            @Override
            public void onPermissionsResult(Map<String, PermissionStatus> results) {
                key.putAll(results);
                if (PermissionHelper.getStatus(CAMERA, key) == PermissionStatus.GRANTED) {
                    detacher.detachView();
                }
            }
        }, CAMERA);
    }
}
