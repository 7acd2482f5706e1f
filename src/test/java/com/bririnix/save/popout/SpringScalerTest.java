package com.bririnix.save.popout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile tab's bounce when a post is saved: it grows to 1.25 times its size and settles back. */
@RunWith(RobolectricTestRunner.class)
public class SpringScalerTest {
    @Test
    public void aBounceGrowsTheTabAndSettlesBackEvenly() {
        float[] largest = {0f};
        View tab = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public void setScaleY(float scaleY) {
                super.setScaleY(scaleY);
                largest[0] = Math.max(largest[0], scaleY);
                assertEquals(getScaleX(), scaleY, 0f);
            }
        };
        SpringScaler scaler = new SpringScaler(tab);
        // As the main activity attaches it on resume.
        scaler.spring.a(scaler);
        scaler.bounceUp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1.25f, largest[0], 0.001f);
        assertEquals(1f, tab.getScaleX(), 0.001f);
    }
}
