package com.dalnera.ui.widget.bouncyufibutton;

/** The save button's bounce (a {@link BouncyUfiAnimator}), made once per item on its first save. */
public final class BounceAnimator extends BouncyUfiAnimator {
}
