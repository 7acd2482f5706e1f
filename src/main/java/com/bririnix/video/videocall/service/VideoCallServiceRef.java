/*
 * Holds a Context and a string key in final fields set once by the constructor.
 */
package com.bririnix.video.videocall.service;

import android.content.Context;

public final class VideoCallServiceRef {
    public final Context context;
    public final String key;

    public VideoCallServiceRef(Context ctx, String key) {
        this.context = ctx;
        this.key = key;
    }
}
