/*
 * Runs a ScreenshotTask over a hand-made pixel buffer and checks the bitmap or failure it reports
 * through a Callback. It also drives an IntervalScheduler against a proxy LiveBroadcast whose
 * elapsed time the test sets. The task is scheduled with a direct executor, and results are
 * checked after the main looper is idled. The scheduler test advances the looper one second at a
 * time, showing the poll interval before and after the elapsed time passes the 30000 given to the
 * scheduler.
 */
package com.bririnix.video.live.streaming.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.dalnera.common.async.Callback;
import com.dalnera.common.task.AnalyticsPoster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A live frame read back bottom-up becomes an upright bitmap (or a failure for a short buffer), and
 * the broadcast's periodic check polls fast, then slow, and ends a stopped broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamingCommonTest {
    /**
     * One-element arrays let the anonymous callback store its result where the tests can read it.
     */
    private final Bitmap[] shot = new Bitmap[1];
    private final Exception[] failure = new Exception[1];
    private final Callback<Bitmap> callback = new Callback<Bitmap>() {
        public void onSuccess(Bitmap bitmap) { shot[0] = bitmap; }
        public void onFailure(Exception e) { failure[0] = e; }
    };

    /**
     * Each value becomes one 4-byte pixel with all four bytes equal, so rows(1, 2, 3) is 12 bytes,
     * a 1 by 3 image with one pixel per row.
     */
    private static byte[] rows(int... values) {
        byte[] bytes = new byte[values.length * 4];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) values[i / 4];
        }
        return bytes;
    }

    @Test
    public void screenshotRowsAreTurnedUpright() {
        // Width 1 and height 3: the bottom-up rows 1, 2, 3 must come out upright as 3, 2, 1.
        AnalyticsPoster.schedule(new ScreenshotTask(ByteBuffer.wrap(rows(1, 2, 3)), 1, 3, callback), Runnable::run);
        ShadowLooper.idleMainLooper();
        ByteBuffer out = ByteBuffer.allocate(12);
        shot[0].copyPixelsToBuffer(out);
        assertArrayEquals(rows(3, 2, 1), out.array());
        assertNull(failure[0]);
    }

    @Test
    public void shortBufferFailsTheScreenshot() {
        // Only 8 bytes for a 1 by 3 image that needs 12, so the task reports a failure and no
        // bitmap.
        AnalyticsPoster.schedule(new ScreenshotTask(ByteBuffer.wrap(rows(1, 2)), 1, 3, callback), Runnable::run);
        ShadowLooper.idleMainLooper();
        assertNull(shot[0]);
        assertNotNull(failure[0]);
    }

    @Test
    public void periodicCheckEndsAStoppedBroadcast() {
        final long[] elapsed = {0};
        final List<String> calls = new ArrayList<>();
        // The proxy answers getElapsedTime from elapsed, logs the name of any other method called,
        // and returns null for it.
        final LiveBroadcast broadcast = (LiveBroadcast) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {LiveBroadcast.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getElapsedTime")) {
                        return elapsed[0];
                    }
                    calls.add(method.getName());
                    return null;
                });
        // The elapsed time is compared with 30000, and the last argument logs "threshold" when it
        // is called.
        IntervalScheduler scheduler = new IntervalScheduler(30000, () -> broadcast, () -> calls.add("threshold"));
        scheduler.isRunning = true;
        scheduler.start();
        // Starting twice must not double the polling: each later step adds at most one call per
        // poll.
        scheduler.start();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // While isRunning is true, a poll calls nothing on the broadcast.
        assertEquals(List.of(), calls);
        scheduler.isRunning = false;
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Once isRunning is false, the next poll ends the broadcast and then calls the threshold
        // action.
        assertEquals(List.of("end", "threshold"), calls);
        elapsed[0] = 40000;
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // With elapsed at 40000, the poll one second later ends the broadcast again, this time
        // without the threshold call.
        assertEquals(List.of("end", "threshold", "end"), calls);
        ShadowLooper.idleMainLooper(9000, TimeUnit.MILLISECONDS);
        assertEquals(3, calls.size());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The next poll comes 10 s after the last one: nothing happens in the following 9 s, and
        // one more call comes at the 10th second.
        assertEquals(4, calls.size());
    }
}
