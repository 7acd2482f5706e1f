package com.dalnera.common.ui.widget.gesture;

import com.dalnera.common.ui.widget.touch.TapHandler;

/**
 * A DragState listener for views that act on both a tap (onTap) and a long press (onLongPress).
 */
public abstract class TapAndLongPressListener extends TapHandler {
}
