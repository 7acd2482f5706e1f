/*
 * Each test builds a gesture handler around an anonymous callback that appends a label to the
 * shared calls list. It then feeds synthetic one-finger down and up events through the touch
 * helper and idles the main looper. Finally it compares the list's string form with the expected
 * sequence. Because the whole list is compared, an extra, missing or reordered callback fails the
 * test just as a wrong one does.
 */
package com.bririnix.feed.carousel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.ui.gestures.PinchGestureDetector;
import com.dalnera.ui.touch.ZoomGestureDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Taps on a carousel's video page and on a collection's main media reach the callbacks of the
 * gesture they are: a single tap the tap's, a double tap the double tap's.
 */
@RunWith(RobolectricTestRunner.class)
public class CarouselTapsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Records callback labels in arrival order; JUnit makes a new test instance per method, so
     * each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void aSingleTapOnACarouselPageIsATap() {
        // The holder wraps a real MediaFrameLayout with every other argument null and position 0,
        // so only the tap path is expected to run; a long press or swipe label would break the
        // expected "[tap]".
        CarouselGestureHandler handler = new CarouselGestureHandler(this.context, new CarouselItemListener() {
            public void onItemLongPress(FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
                calls.add("long press");
            }

            public void onItemSwipe(PinchGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
                calls.add("swipe");
            }

            public void onItemTap(FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
                calls.add("tap");
            }
        }, new CarouselViewHolder(new MediaFrameLayout(this.context), null, null, null, null, null, null, null, null, true), 0, null, null);
        long t = SystemClock.uptimeMillis();
        // Events go through shouldIntercept, the same entry point a parent view's intercept step
        // would use, 50 ms apart so they form one quick press.
        touch(handler::shouldIntercept, t, MotionEvent.ACTION_DOWN);
        touch(handler::shouldIntercept, t + 50, MotionEvent.ACTION_UP);
        // Idling advances the looper clock by a second and runs the messages due, so a tap
        // reported through a delayed message is counted before the assertion.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[tap]", this.calls.toString());
    }

    @Test
    public void aCollectionsMainMediaTellsASingleTapFromADoubleTap() {
        // Only the detector field is used below; the remaining constructor arguments are null or
        // 0.
        MediaGestureHandler handler = new MediaGestureHandler(this.context, new CollectionMediaGestureCallback() {
            public void onMediaDoubleTap(FeedItem item, FeedItemViewState state, int slotIndex, CollectionRowViewHolder holder) {
                calls.add("double tap");
            }

            public void onMediaLongPress(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int slotIndex, CollectionRowViewHolder holder) {
                calls.add("pinch");
            }

            public void onMediaSingleTap(FeedItem item, FeedItemViewState state, int slotIndex, CollectionRowViewHolder holder) {
                calls.add("single tap");
            }
        }, null, 0, null, null);
        long t = SystemClock.uptimeMillis();
        touch(handler.gestureDetector::onTouchEvent, t, MotionEvent.ACTION_DOWN);
        touch(handler.gestureDetector::onTouchEvent, t + 50, MotionEvent.ACTION_UP);
        // Idling here lets the first press finish as a single tap before the next gesture begins.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Re-reading the clock after the idle starts the second gesture later than the first, so
        // its times are not measured against the first press.
        t = SystemClock.uptimeMillis();
        touch(handler.gestureDetector::onTouchEvent, t, MotionEvent.ACTION_DOWN);
        touch(handler.gestureDetector::onTouchEvent, t + 50, MotionEvent.ACTION_UP);
        // The second down comes 100 ms after the first up; the expected list shows this pair
        // yields one double tap and no extra single tap.
        touch(handler.gestureDetector::onTouchEvent, t + 150, MotionEvent.ACTION_DOWN);
        touch(handler.gestureDetector::onTouchEvent, t + 200, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[single tap, double tap]", this.calls.toString());
    }

    /** A one-finger touch of the action at the given time, handed to the receiver. */
    private static void touch(Consumer<MotionEvent> receiver, long time, int action) {
        // Down time and event time are both the given time, at (100, 100) with no meta state.
        MotionEvent event = MotionEvent.obtain(time, time, action, 100, 100, 0);
        receiver.accept(event);
        // The event is recycled as soon as the receiver returns, so a receiver must not keep it
        // past the call.
        event.recycle();
    }
}
