/*
 * Feeds synthetic one- and two-pointer MotionEvents to TouchScaleDetector and records each
 * rotation its listener reports, rounded to whole degrees. The first finger stays at (100, 300)
 * while the second is placed on a 400 px circle around it, so every move sets an exact angle. The
 * recorded list shows when reporting starts, what each move reports and that it stops after the
 * fingers lift.
 */
package com.dalnera.ui.touch;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-finger twist starts a pinch only once it turns more than 3 degrees; then each move reports
 * the turn since the last one, and lifting the fingers ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchScaleDetectorTest {
    /**
     * Rounded values let the assertions compare exact floats such as -15.
     */
    private final List<Float> turns = new ArrayList<>();
    private final TouchScaleDetector detector = new TouchScaleDetector(RuntimeEnvironment.getApplication(),
            d -> turns.add((float) Math.round(d.getRotationDegrees())));

    /**
     * Makes one pointer per x,y pair, with ids following the pair order, so id 1 is always the
     * second finger.
     */
    private static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].touchMajor = 50;
        }
        return MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The second finger at the given angle (degrees) around the first, 400 px away. */
    private void turnTo(double degrees) {
        double r = Math.toRadians(degrees);
        // At 0 degrees the second finger lands at (500, 300), where the pointer-down event put it,
        // so each angle is the turn from that start.
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 300, (float) (100 + 400 * Math.cos(r)), (float) (300 + 400 * Math.sin(r))));
    }

    @Test
    public void twistStartsPastTheThresholdAndReportsEachTurn() {
        detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 300));
        // The pointer index shifted into the action marks the pointer at index 1 as the one going
        // down.
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300, 500, 300));
        // A 2-degree turn stays under the threshold, so nothing is reported.
        turnTo(2);
        assertEquals(List.of(), turns);
        // The move to 10 degrees starts the pinch and reports 0; the move to 25 reports -15, the
        // 15-degree change since 10 with the detector's sign.
        turnTo(10);
        turnTo(25);
        assertEquals(List.of(0f, -15f), turns);
        // After the up event a further move reports nothing, so the list keeps its two entries.
        detector.onTouchEvent(event(MotionEvent.ACTION_UP, 100, 300));
        turnTo(25);
        assertEquals(2, turns.size());
    }
}
