package com.bririnix.reels.ads;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bririnix.capture.CaptureType;
import com.bririnix.screenshot.ScreenshotCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Tells the callbacks scheduled while a story item shows (ReelProgressListener, one per item on
 * screen) that the user took a screenshot. It watches the device's image store while at least one
 * callback is scheduled: a new image whose name or path says "screenshot" is one.
 */
public final class ScreenshotScheduler {
    private final ContentResolver resolver;
    private final List<ScreenshotCallback> callbacks = new ArrayList<>();
    private final ContentObserver observer;
    /** The id of the last image taken as a screenshot, so one image is reported once. */
    private long lastImageId = -1;

    public ScreenshotScheduler(ContentResolver resolver) {
        this.resolver = resolver;
        this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (isNewScreenshot()) {
                    onScreenshot(CaptureType.SCREENSHOT);
                }
            }
        };
    }

    /** Schedules the callback until cancel; the callback itself is the handle. */
    public ScreenshotCallback schedule(ScreenshotCallback callback) {
        if (callbacks.isEmpty()) {
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        }
        callbacks.add(callback);
        return callback;
    }

    public void cancel(ScreenshotCallback callback) {
        if (callbacks.remove(callback) && callbacks.isEmpty()) {
            resolver.unregisterContentObserver(observer);
        }
    }

    /** Hands the capture type to every scheduled callback. */
    public void onScreenshot(int captureType) {
        for (ScreenshotCallback callback : new ArrayList<>(callbacks)) {
            callback.postScreenshot(captureType);
        }
    }

    private boolean isNewScreenshot() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cursor;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
        } catch (SecurityException e) {
            // Without the storage permission no screenshot can be seen.
            return false;
        }
        if (cursor == null) {
            return false;
        }
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            long id = cursor.getLong(0);
            String name = (cursor.getString(1) + " " + cursor.getString(2)).toLowerCase(Locale.US);
            if (id == lastImageId || !name.contains("screenshot")) {
                return false;
            }
            lastImageId = id;
            return true;
        } finally {
            cursor.close();
        }
    }
}
