package com.bririnix.feed.ui.pill;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;

import com.bririnix.android.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feed pill answers taps on each view its fragment makes, also after the view was destroyed
 * and made again (back from the back stack) with the same controller.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPillControllerTest {

    @Test
    public void aRecreatedViewsPillStillTakesTaps() {
        Context context = RuntimeEnvironment.getApplication();
        AtomicInteger taps = new AtomicInteger();
        FeedPillController pill = new FeedPillController(context, v -> taps.incrementAndGet());
        pill.onViewCreated(LayoutInflater.from(context).inflate(R.layout.feed_pill, null));
        pill.onDestroyView();
        pill.onViewCreated(LayoutInflater.from(context).inflate(R.layout.feed_pill, null));
        pill.pillView.performClick();
        assertEquals(1, taps.get());
    }
}
