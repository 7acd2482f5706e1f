package com.dalnera.ui.animation;

import android.view.View;

import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

import java.lang.ref.WeakReference;

/**
 * Stands for the slide of a video's icon pill (held weakly), so that the screen can stop it before
 * it shows the pill again or leaves.
 */
public class SlideIconAnimator {
    public WeakReference<SlideInAndOutIconView> iconRef;

    /** Stops the pill where it is and hides it. */
    public void stop() {
        SlideInAndOutIconView icon = iconRef != null ? iconRef.get() : null;
        if (icon != null) {
            icon.animate().cancel();
            icon.setVisibility(View.GONE);
        }
    }
}
