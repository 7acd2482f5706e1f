/*
 * Holds shared live-video animations: one spring setting that the pop-in builder reuses, and a
 * shake rotation that callers start on their own views.
 */
package com.bririnix.video.live.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.facebook.l.f;
import com.dalnera.ui.animation.AnimationBuilder;

public final class LiveAnimations {
    public static final f springConfig = f.b(5.0d, 10.0d);
    /** The same spring, under the name the comment exit reads. */
    public static final f LINEAR_INTERPOLATOR = springConfig;

    /**
     * Rotates between -15 and 20 degrees about the view's centre (type 1 is RELATIVE_TO_SELF and
     * 0.5 is the middle). Seven reversing repeats give eight 200 ms runs, 1600 ms in all.
     */
    public static RotateAnimation createShakeAnimation() {
        RotateAnimation animation = new RotateAnimation(-15.0f, 20.0f, 1, 0.5f, 1, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(7);
        animation.setDuration(200);
        return animation;
    }

    public static AnimationBuilder animateIn(View view) {
        // Starts from a reset builder, then fades the view from 0 to 1 alpha and scales both axes
        // from 0 to 1 under springConfig.
        AnimationBuilder builder = AnimationBuilder.of(view).reset();
        builder.spring.a(springConfig);
        builder.spring.b = true;
        return builder.alpha(0.0f, 1.0f).scaleX(0.0f, 1.0f, -1.0f).scaleY(0.0f, 1.0f, -1.0f);
    }
}
