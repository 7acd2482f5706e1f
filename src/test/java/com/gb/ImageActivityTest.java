/*
 * Writes a 4x4 PNG into the app's files directory, starts ImageActivity with that path in its url
 * extra, and checks that the image field holds a drawable and the other field was set to GONE once
 * the load ends. The AsyncTask executor is made to run work inline, so idling the main looper is
 * enough to finish the load.
 */
package com.gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The full-screen image viewer loads the picture its "url" extra names (a saved avatar file here)
 * into its zoomable image and takes the spinner away.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    @Test
    public void showsTheSavedAvatar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "Avatars/me.png");
        // FileOutputStream does not create missing folders, so the Avatars directory is made
        // first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // AsyncTask work runs on the calling thread, so the load finishes without a background
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(context, ImageActivity.class).putExtra("url", file.getPath());
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // Runs the main-thread work posted while the activity was set up and the image loaded.
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.iv.getDrawable());
        assertEquals(View.GONE, activity.p.getVisibility());
        // The activity is still open, so the load did not end with the activity closing itself.
        assertFalse(activity.isFinishing());
    }
}
