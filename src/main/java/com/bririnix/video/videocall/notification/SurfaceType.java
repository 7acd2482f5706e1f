/*
 * Maps a surface string to one of two values, falling back to SURFACE_TYPE_UNKNOWN for anything
 * but the exact, case-sensitive text "thread".
 */
package com.bririnix.video.videocall.notification;

import android.net.Uri;

public enum SurfaceType {

    SURFACE_TYPE_UNKNOWN("unknown"),
    SURFACE_TYPE_THREAD("thread");

    final String value;
    
    SurfaceType(String value){
        this.value = value;
    }
    
    public static SurfaceType fromUri(Uri uri) {
        // A missing surface query parameter gives null, which resolves to SURFACE_TYPE_UNKNOWN.
        return fromString(uri.getQueryParameter("surface"));
    }
    
    public static SurfaceType fromString(String type) {
        if (SURFACE_TYPE_THREAD.value.equals(type)) {
            return SURFACE_TYPE_THREAD;
        }
        return SURFACE_TYPE_UNKNOWN;
    }

    @Override
    public String toString() {
        return "Surface type = " + value;
    }
}
