/*
 * Colour resource ids for a four-stop gradient and the matching stop positions, paired by index.
 */
package com.bririnix.video.videocall.view;

import com.bririnix.android.R;

public final class GradientConfig {
    public static final int[] gradientColors = new int[]{R.color.purple_5, R.color.pink_5, R.color.orange_5, R.color.yellow_5};
    public static final float[] gradientStops = new float[]{0.0f, 0.2f, 0.8f, 1.0f};
}
