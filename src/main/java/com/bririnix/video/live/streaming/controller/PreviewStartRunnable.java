/*
 * Starts the guest fragment's camera preview at the fragment's preview size, telling it whether
 * the camera faces front, then marks the preview visible and shows its container.
 * CameraTextureCallback posts it when the preview had been paused.
 */
package com.bririnix.video.live.streaming.controller;

import android.view.View;

import com.facebook.optic.bj;
import com.bririnix.video.live.livewith.fragment.IgLiveWithGuestFragment;

final class PreviewStartRunnable implements Runnable {
    final GuestStreamingController controller;

    PreviewStartRunnable(GuestStreamingController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        IgLiveWithGuestFragment fragment = this.controller.guestFragment;
        boolean frontFacing;
        if (fragment.cameraInfo.getFacing() == bj.FRONT) {
            frontFacing = true;
        } else {
            frontFacing = false;
        }

        fragment.cameraPreview.startPreview(fragment.previewWidth, fragment.previewHeight, frontFacing);
        fragment.previewVisible = true;
        fragment.previewContainer.setVisibility(View.VISIBLE);
    }
}
