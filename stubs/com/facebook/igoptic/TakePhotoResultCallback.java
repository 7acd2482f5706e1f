package com.facebook.igoptic;

import android.os.SystemClock;
import android.util.Log;

/**
 * Stand-in for the older camera library's photo result handler
 * (com.facebook.igoptic.TakePhotoResultCallback), the maker's own camera code that no registry
 * serves: clears the photo flag, logs how long the photo took and hands the photo's bytes and
 * metadata, or the error, on.
 */
public class TakePhotoResultCallback implements Callback<Object[]> {
    private final CameraManager manager;
    private final PairCallback callback;
    private final long requestedAt;

    public TakePhotoResultCallback(CameraManager manager, PairCallback callback, long requestedAt) {
        this.manager = manager;
        this.callback = callback;
        this.requestedAt = requestedAt;
    }

    @Override
    public void onSuccess(Object[] photo) {
        manager.takingPhoto = false;
        Log.d("IgOptic", "photo taken in " + (SystemClock.elapsedRealtime() - requestedAt) + " ms");
        callback.onSuccess(photo[0], photo[1]);
    }

    @Override
    public void onError(Exception exception) {
        manager.takingPhoto = false;
        callback.onError(exception);
    }
}
