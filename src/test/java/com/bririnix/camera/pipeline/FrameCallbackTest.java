package com.bririnix.camera.pipeline;

import static org.junit.Assert.assertEquals;

import android.os.HandlerThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The preview frames that the capture state hands to the renderer. */
@RunWith(RobolectricTestRunner.class)
public class FrameCallbackTest {
    @Test
    public void aPreviewFrameCarriesTheRotationOfTheLastSizeUpdate() {
        HandlerThread thread = new HandlerThread("render");
        com.facebook.cameracore.e.a.h renderer = new com.facebook.cameracore.e.a.h(thread,
                RuntimeEnvironment.getApplication(), null, new PerfAnalyticsReporter(), null, 0, null, null);
        CaptureState state = new CaptureState(renderer, null);
        // As CameraRenderManager.updateSurfaceSize does for a turn to 90 degrees.
        state.rotation = 90;
        state.frameCallback.a(new byte[1]);
        thread.quit();
        assertEquals(90, renderer.frame.a.c);
    }
}
