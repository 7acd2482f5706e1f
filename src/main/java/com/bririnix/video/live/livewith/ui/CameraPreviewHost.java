package com.bririnix.video.live.livewith.ui;

import com.dalnera.ui.widget.textureview.CircularTextureView;

/**
 * Interface used to share callbacks with controller and view.
 */
public interface CameraPreviewHost {
    CircularTextureView getPreviewTexture();
    /**
     * True means the front camera is active; AutoAcceptPopup uses it to choose its label.
     */
    void updateSwitchCameraLabel(boolean shouldDescribeFrontCamera);
}
