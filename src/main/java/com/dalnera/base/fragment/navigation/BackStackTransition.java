package com.dalnera.base.fragment.navigation;

/**
 * How a {@link BackStackRequest} brings its fragment in: which animations the transaction plays,
 * and whether the new screen replaces the one in the container or is added over it.
 */
public enum BackStackTransition {
    /** Slides the new screen in from the side over the old one, and back out on pop. */
    DEFAULT(android.R.anim.slide_in_left, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.slide_out_right, false),
    /** Like DEFAULT: the screen is pushed on top of the current one. */
    PUSH(android.R.anim.slide_in_left, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.slide_out_right, false),
    /** Replaces the current screen without an animation. */
    STANDARD(0, 0, 0, 0, false),
    /** Slides the new screen in and the old one out. */
    SLIDE(android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right, false),
    /** Adds the new screen over the current one, which stays in the container under it. */
    ADD(0, 0, 0, 0, true),
    /** Fades the new screen in over the current one. */
    ANIMATED(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out, false);

    public final int enter;
    public final int exit;
    public final int popEnter;
    public final int popExit;
    public final boolean add;

    BackStackTransition(int enter, int exit, int popEnter, int popExit, boolean add) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
        this.add = add;
    }
}
