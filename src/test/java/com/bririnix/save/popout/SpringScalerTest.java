package com.bririnix.save.popout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
        View tab = new View(RuntimeEnvironment.getApplication());
        SpringScaler scaler = new SpringScaler(tab);
        // As the main activity attaches it on resume.
        scaler.spring.a(scaler);
        scaler.bounceUp();
        float largest = 1f;
        for (int frame = 0; frame < 300; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            largest = Math.max(largest, tab.getScaleX());
            assertEquals(tab.getScaleX(), tab.getScaleY(), 0f);
        }
        assertTrue(largest > 1.2f && largest <= 1.25f);
        assertEquals(1f, tab.getScaleX(), 0.001f);
    }
}
