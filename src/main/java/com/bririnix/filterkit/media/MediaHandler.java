package com.bririnix.filterkit.media;

import android.opengl.Matrix;
import com.bririnix.pendingmedia.model.MediaInfo;
import com.bririnix.pendingmedia.util.MediaRotation;
import com.dalnera.util.creation.VideoTransform;
import com.dalnera.util.creation.VideoTransforms;
import java.nio.Buffer;

/**
 * Keeps the transform of the video that a SurfaceRenderer shows: frameClock scales the frames to
 * the video's shape and turns them upright, from the MediaInfo last set.
 */
public final class MediaHandler {
    public final VideoTransform frameClock = VideoTransforms.create();
    private MediaInfo mediaInfo;

    /** Fills frameClock from the video's size, pixel aspect and rotation. */
    public final synchronized void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        put(VideoTransforms.scaleMatrix(mediaInfo.width, mediaInfo.height, mediaInfo.pixelWidth),
                VideoTransforms.rotationMatrix(mediaInfo.orientation != -1 && !mediaInfo.alreadyRotated ? MediaRotation.getRotation(mediaInfo) : 0));
    }

    /** Goes back to the untransformed frame if that MediaInfo is the one in use. */
    public final synchronized void unsetMediaInfo(MediaInfo mediaInfo) {
        if (this.mediaInfo == mediaInfo) {
            this.mediaInfo = null;
            float[] identity = new float[16];
            Matrix.setIdentityM(identity, 0);
            put(identity, identity);
        }
    }

    private void put(float[] scale, float[] rotation) {
        frameClock.scaleMatrix.put(scale);
        ((Buffer) frameClock.scaleMatrix).position(0);
        frameClock.rotationMatrix.put(rotation);
        ((Buffer) frameClock.rotationMatrix).position(0);
    }
}
