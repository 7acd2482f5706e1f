package com.bririnix.video.videocall.model;

import com.dalnera.permissions.PermissionStatus;

import java.util.HashMap;
import java.util.Map;

/** The permissions a video call asks for, and the answers the user has given so far. */
public final class VideoCallPermissions {
    /** The camera permission that the call view asks for. */
    public static final String[] CAMERA = {"android.permission.CAMERA"};

    /** The latest status of each permission asked for, by permission name. */
    public final Map<String, PermissionStatus> key = new HashMap<>();
}
