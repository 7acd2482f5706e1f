package com.bririnix.watchandmore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch-and-lead sheet below a video: a tap on the video outside the close button is an
 * outside tap; a tap on the sheet expands it over the video, and the expanded sheet leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class DragDismissControllerTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<String> heard = new ArrayList<>();

    final DismissListener listener = new DismissListener() {
        public boolean isTouchBlocked(MotionEvent event) { return false; }
        public void enableScrolling() { heard.add("scroll"); }
        // Every release of the collapsed sheet snaps it back and says so; not followed here.
        public void disableScrolling() { }
        public void onFlingUp() { heard.add("flingUp"); }
        public void onOutsideTap() { heard.add("outside"); }
        public void onBottomTap() { heard.add("bottom"); }
        public void onExitAnimation(boolean fromBottomTap) { heard.add("exit:" + fromBottomTap); }
        public void onDragCancelled() { heard.add("cancelled"); }
    };

    static void tap(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tapsOnTheVideoAndOnTheSheet() {
        TouchInterceptorFrameLayout root = new TouchInterceptorFrameLayout(context);
        View sheet = new View(context);
        root.addView(sheet);
        new DragDismissController(root, sheet, 600, new Rect(0, 0, 48, 48), listener);
        assertEquals(600f, sheet.getTranslationY(), 0f);

        tap(root, 20, 20);
        tap(root, 300, 200);
        assertEquals(List.of("outside"), heard);

        tap(root, 300, 800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("outside", "bottom", "scroll", "exit:true"), heard);
        assertEquals(0f, sheet.getTranslationY(), 0f);
    }
}
