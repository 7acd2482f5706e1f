package com.dalnera.creation.capture.quickcapture.recovery;

/**
 * What is needed to give the user back media captured in a camera session that did not finish
 * (the app was killed before sharing): the file, the session it came from, when it was taken and
 * how many recoveries were tried.
 */
public class CameraSessionRecoveryInfo {
    public String filePath;
    public String captureSessionId;
    public long capturedAt;
    public int attempts;
}
