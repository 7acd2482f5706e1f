package com.facebook.igoptic;

/**
 * Stand-in for the older camera library's open request (com.facebook.igoptic.CameraFacingRequest),
 * the maker's own camera code that no registry serves: opens the view's initial facing and hands
 * the facing opened, or the error, to the callback.
 */
public class CameraFacingRequest {
    public final CameraPreviewView view;
    public final Callback callback;

    public CameraFacingRequest(CameraPreviewView view, Callback callback) {
        this.view = view;
        this.callback = callback;
    }
}
