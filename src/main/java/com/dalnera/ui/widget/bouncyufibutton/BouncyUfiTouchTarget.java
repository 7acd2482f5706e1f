package com.dalnera.ui.widget.bouncyufibutton;

/** A button that a {@link BouncyUfiController} presses: it sinks while held and bounces back. */
public interface BouncyUfiTouchTarget {
    void onPressed(boolean pressed);
}
