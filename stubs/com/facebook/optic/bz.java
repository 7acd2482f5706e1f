package com.facebook.optic;

import android.graphics.Rect;

import com.bririnix.camera.capture.PhotoCallbackHolder;
import com.bririnix.camera.capture.PreviewCropper;

/**
 * Stand-in for the camera library's photo callback (com.facebook.optic.bz), the maker's own camera
 * code that no registry serves: hands the photo's bytes, with the preview's crop, or the error to
 * the app's photo callback.
 */
public class bz implements a_2<byte[]> {
    private final CameraPreviewView view;
    private final PhotoCallbackHolder holder;

    public bz(CameraPreviewView view, PhotoCallbackHolder holder) {
        this.view = view;
        this.holder = holder;
    }

    @Override
    public void a(byte[] photo) {
        Rect preview = new Rect(0, 0, view.getWidth(), view.getHeight());
        holder.callback.onResult(photo, new PreviewCropper(preview, new Rect(preview), new Rect(preview), 0));
    }

    @Override
    public void a(Exception exception) {
        holder.callback.onError(exception);
    }
}
