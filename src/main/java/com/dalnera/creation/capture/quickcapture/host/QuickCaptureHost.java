package com.dalnera.creation.capture.quickcapture.host;

import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.creation.capture.quickcapture.listener.CaptureListener;
import com.dalnera.model.direct.DirectVisualMessageTarget;

import java.util.List;

/**
 * A screen that opens the quick capture camera over itself and listens to it: told when the
 * camera opens and closes and when the media made in it was shared.
 */
public interface QuickCaptureHost extends CaptureListener {
    void onShareCompleted(ReelShareType shareType, List<DirectVisualMessageTarget> recipients);

    void onCameraOpened();

    void onCameraClosed();
}
