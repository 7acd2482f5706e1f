// SHELL
package com.dalnera.ui.gestures;

public interface PinchGestureListener {
}
