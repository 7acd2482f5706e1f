package com.dalnera.creation.capture.quickcapture.logging;

import com.dalnera.creation.capture.quickcapture.QuickCaptureSessionLog;
import com.dalnera.creation.capture.quickcapture.state.FaceEffectStats;

/**
 * What happened during one camera session, counted as it happens and logged with the session's
 * log when the camera closes: media captured by kind, camera switches, torch use, the face effect
 * button, and how long the camera took to show its first frame.
 */
public final class CaptureSessionLogger {
    public final QuickCaptureSessionLog sessionLog;
    public final FaceEffectStats faceEffectInfo = new FaceEffectStats();
    public MediaSource mediaSource;
    public int photoCount;
    public int videoCount;
    public int portraitPhotoCount;
    public int portraitVideoCount;
    public int superzoomVideoCount;
    public int handsFreeVideoCount;
    public int cameraSwitchCount;
    /** Gallery media loaded into the session. */
    public int loadedMediaCount;
    public int liveButtonTapCount;
    public boolean switchedCameraDuringLive;
    public boolean usedTorch;
    /** The choice made in the screen's last confirmation dialog ("cancel", ...). */
    public String dialogAction;
    /** elapsedRealtime when the camera was last activated. */
    public long cameraStartTime;
    /** elapsedRealtime of the first frame since then; null until it arrives. */
    public Long firstFrameTime;

    public CaptureSessionLogger(QuickCaptureSessionLog sessionLog) {
        this.sessionLog = sessionLog;
    }
}
