/*
 * Gives a renderer that a stream receiver sets up itself the session's EGL context, reached
 * through the owning handler's observer and session.
 */
package com.bririnix.igrtc.webrtc;

import com.bririnix.video.videocall.session.VideoCallRenderer;

import org.webrtc.EglBase;

public final class EglContextAttacher {
    final StreamAddHandler owner;

    EglContextAttacher(StreamAddHandler owner) {
        this.owner = owner;
    }

    public final void attachEglContext(VideoCallRenderer videoCallRenderer) {
        EglBase eglBase = owner.observer.connection.eglBase;
        // An absent EGL base throws NullPointerException rather than handing a null context to the
        // render target.
        if (eglBase == null) {
            throw new NullPointerException();
        }
        EglBase.Context context = eglBase.getEglBaseContext();
        videoCallRenderer.renderTarget.setEglContext(context);
    }
}
