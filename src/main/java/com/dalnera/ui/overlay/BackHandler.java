package com.dalnera.ui.overlay;

/** Something shown over a screen that takes the back press first: returns whether it used it. */
public interface BackHandler {
    boolean handleBack();
}
