package com.dalnera.ui.widget.base;

/** How a {@link Banner} comes and goes: SLIDE moves it in from and out to its top edge. */
public enum BannerAnimation {
    SLIDE
}
