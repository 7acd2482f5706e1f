package com.dalnera.ui.widget.bouncyufibutton;

/** Told by a {@link BounceController} when its bounce has come to rest (the save popout is done). */
public interface BounceListener {
    default void onBounceFinished() {
    }
}
