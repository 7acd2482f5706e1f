package com.dalnera.ui.widget.bouncyufibutton;

/** The activity that hosts the feed's bouncy save popout: it hears the bounce come to rest. */
public interface BouncyUfiHost extends BounceListener {
}
