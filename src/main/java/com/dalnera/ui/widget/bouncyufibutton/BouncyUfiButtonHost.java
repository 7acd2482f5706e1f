package com.dalnera.ui.widget.bouncyufibutton;

/** The activity that hosts the explore viewer's bouncy save popout. */
public interface BouncyUfiButtonHost extends BouncyUfiHost {
}
