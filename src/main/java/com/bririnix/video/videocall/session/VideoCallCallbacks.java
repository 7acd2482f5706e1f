/*
 * Empty interface; VideoCallErrorHandler holds a field of this type.
 */
package com.bririnix.video.videocall.session;

public interface VideoCallCallbacks {
}
