/*
 * These tests drive the oracle through a helper that brackets each render with markRenderStart and
 * recordRenderTime and advances the Robolectric main looper clock between them, so every measured
 * duration is exact. They cover when an estimate first appears, how samples overwrite in a ring
 * once the limit is reached, a save and load round trip, and the loader handing back its fallback
 * argument.
 */
package com.bririnix.pendingmedia.service.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Render times are recorded per source type and predict later renders once enough samples exist;
 * samples wrap at the limit, and the statistics survive a save and load (bad files are ignored).
 */
@RunWith(RobolectricTestRunner.class)
public class RenderSpeedOracleTest {
    /**
     * Every render uses the "camera" source type, and idling the looper for renderMs moves the
     * clock by exactly that amount, which the oracle reads as the render's duration.
     */
    private static void render(RenderSpeedOracle oracle, long mediaMs, long renderMs) {
        oracle.markRenderStart("camera");
        ShadowLooper.idleMainLooper(renderMs, TimeUnit.MILLISECONDS);
        oracle.recordRenderTime(mediaMs, "camera");
    }

    @Test
    public void predictsFromRecordedRendersAndKeepsThemOnDisk() {
        RenderSpeedOracle oracle = new RenderSpeedOracle((byte) 0);
        render(oracle, 10000, 3000);
        render(oracle, 20000, 6000);
        // Two samples are not enough for an estimate here, but a third is.
        assertNull(oracle.estimateRenderTime(15000, "camera"));
        render(oracle, 30000, 9000);
        // Each render takes 0.3 of its media length (3000/10000, 6000/20000, 9000/30000), so 15000
        // ms of media predicts 15000 × 0.3 = 4500 ms.
        assertEquals(Long.valueOf(4500), oracle.estimateRenderTime(15000, "camera"));
        // Statistics are kept per source type, and "gallery" has no samples.
        assertNull(oracle.estimateRenderTime(15000, "gallery"));

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "render_speed.json");
        oracle.saveToFile(file);
        // The fallback is null, so the test relies on the file alone producing an oracle.
        RenderSpeedOracle loaded = RenderSpeedOracle.loadFromFile(null, file);
        assertEquals(Long.valueOf(4500), loaded.estimateRenderTime(15000, "camera"));
        assertEquals(3, loaded.statsBySourceType.get("camera").renderSuccesses);
    }

    @Test
    public void samplesWrapAtTheLimit() {
        RenderSpeedOracle oracle = new RenderSpeedOracle((byte) 0);
        // The limit is lowered to 3 so that the fourth render has to wrap.
        oracle.maximumSamples = 3;
        for (int i = 1; i <= 4; i++) {
            render(oracle, i * 1000, 100);
        }
        // Renders of 1000, 2000 and 3000 fill slots 0 to 2, and 4000 overwrites slot 0, so
        // currentSample moves on to 1, the next slot to be overwritten.
        assertEquals(List.of(4000L, 2000L, 3000L), oracle.statsBySourceType.get("camera").mediaDurations);
        assertEquals(1, oracle.statsBySourceType.get("camera").currentSample);
    }

    @Test
    public void missingOrInconsistentFileKeepsTheGivenValue() throws Exception {
        RenderSpeedOracle fallback = new RenderSpeedOracle((byte) 0);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bad.json");
        // The file does not exist yet, so the fallback instance itself is returned.
        assertSame(fallback, RenderSpeedOracle.loadFromFile(fallback, file));
        try (FileWriter out = new FileWriter(file)) {
            // This JSON is well formed, but currentSample 5 points past the one-element sample
            // lists, so loading it must also return the fallback.
            out.write("{\"sourceTypeDataMap\":{\"camera\":{\"sourceType\":\"camera\",\"mediaDurations\":[1],"
                    + "\"renderDurations\":[1],\"currentSample\":5}},\"minimumSamples\":1,\"maximumSamples\":5}");
        }
        assertSame(fallback, RenderSpeedOracle.loadFromFile(fallback, file));
    }
}
