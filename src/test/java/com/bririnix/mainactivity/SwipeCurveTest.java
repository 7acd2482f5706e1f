package com.bririnix.mainactivity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * How much of the camera (left), the tabs (centre) and direct (right) shows as the user swipes the
 * main screen from -1 (camera) through 0 (tabs) to 1 (direct).
 */
public class SwipeCurveTest {
    final SwipeCurve curve = new SwipeCurve();

    void assertShown(float position, float left, float centre, float right) {
        assertEquals(left, curve.getLeftVisibility(position), 1e-6f);
        assertEquals(centre, curve.getCenterVisibility(position), 1e-6f);
        assertEquals(right, curve.getRightVisibility(position), 1e-6f);
    }

    @Test
    public void eachPageFadesInAsTheOthersFadeOut() {
        assertShown(-1f, 1f, 0f, 0f);
        assertShown(-0.25f, 0.25f, 0.75f, 0f);
        assertShown(0f, 0f, 1f, 0f);
        assertShown(0.25f, 0f, 0.75f, 0.25f);
        assertShown(1f, 0f, 0f, 1f);
    }
}
