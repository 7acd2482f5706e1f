package com.bririnix.direct.messaging;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A gallery photo picked for a direct message, decoded off the main thread: cut to a centred
 * square when asked, delivered on the main thread to every screen that asked for the same file
 * while it was loading.
 */
@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {
    final List<String> heard = new ArrayList<>();

    final BitmapLoadListener first = (bitmap, rotation, request) -> heard.add("first " + bitmap.getWidth() + "x" + bitmap.getHeight() + " " + rotation);
    final BitmapLoadListener second = (bitmap, rotation, request) -> heard.add("second " + bitmap.getWidth() + "x" + bitmap.getHeight());

    @Test
    public void aSquareCropIsDeliveredToEveryListenerOfThePath() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageLoadRequest request = new ImageLoadRequest(file.getPath());
        request.squareCrop = true;
        BitmapLoader loader = BitmapLoader.getInstance();
        loader.load(request, first);
        loader.load(new ImageLoadRequest(file.getPath()), second);
        for (int i = 0; i < 3000 && heard.size() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(java.util.Arrays.asList("first 600x600 0", "second 600x600"), heard);
        assertEquals(0, loader.pendingRequests.size());
    }
}
