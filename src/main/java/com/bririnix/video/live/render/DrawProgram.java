package com.bririnix.video.live.render;

import android.opengl.GLES20;

import com.facebook.video.gl.common.GlUtil;
import com.dalnera.experiments.AccessExperiments;

public final class DrawProgram {
    public int programHandle;
    public int positionLocation;
    public int textureCoordLocation;
    public int mvpMatrixLocation;
    public int texMatrixLocation;
    public int textureLocation;
    public int textureId;
    public boolean initialized;
    public final float[] mvpMatrix = new float[16];
    public final float[] texMatrix = new float[16];
    public int framebufferId;
    public int width;
    public int height;
    public final TimestampTracker timestampTracker;

    /*
     * The live renderer's two-texture program (the camera frame with the audio-only picture over
     * it): its GL names, its matrices, and the audio-only state whose picture is uploaded.
     */
    public int programId;
    public int texCoordOesLocation;
    public int texCoordLocation;
    public int mvpLocation;
    public int texMatrixOesLocation;
    public int texOesSamplerLocation;
    public int texSamplerLocation;
    public final float[] matrix = new float[16];
    public final float[] transformMatrix = new float[16];
    public int audioOnlyState = -1;
    /** The tracker the frame times go through (the same as timestampTracker). */
    public final TimestampTracker transformHelper;

    /**
     * Follows the same tracker rule as FrameSource.
     */
    public DrawProgram(TimestampTracker timestampTracker) {
        if (timestampTracker == null) {
            this.timestampTracker = AccessExperiments.liveMonotonicPtsEnabled.get().booleanValue() ? new TimestampTracker() : null;
        } else {
            this.timestampTracker = timestampTracker;
        }
        this.transformHelper = this.timestampTracker;
    }

    /**
     * The handle is zeroed after deleting. A repeat call passes 0, which GL ignores. The other GL
     * names held here are not deleted.
     */
    public final void release() {
        GLES20.glDeleteProgram(this.programHandle);
        GlUtil.checkGlError("glDeleteProgram");
        this.programHandle = 0;
        GLES20.glDeleteProgram(this.programId);
        this.programId = 0;
        this.initialized = false;
    }
}
