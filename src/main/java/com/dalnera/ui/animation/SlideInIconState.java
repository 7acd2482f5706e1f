package com.dalnera.ui.animation;

/** The int states of a feed item's slide-in icon: hidden, shown with its label, shown without. */
public final class SlideInIconState {
    public static final int HIDDEN = 0;
    public static final int EXPANDED = 1;
    public static final int COLLAPSED = 2;

    private SlideInIconState() {
    }
}
