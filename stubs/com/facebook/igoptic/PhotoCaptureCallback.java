package com.facebook.igoptic;

/**
 * Stand-in for the older camera library's photo callback (com.facebook.igoptic.PhotoCaptureCallback),
 * the maker's own camera code that no registry serves: hands the photo on and lets the view restart
 * its preview after it.
 */
public class PhotoCaptureCallback implements PairCallback {
    private final CameraPreviewView view;
    private final PairCallback callback;

    public PhotoCaptureCallback(CameraPreviewView view, PairCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object photo, Object metadata) {
        callback.onSuccess(photo, metadata);
        view.startPreview();
    }

    @Override
    public void onError(Exception exception) {
        callback.onError(exception);
    }
}
