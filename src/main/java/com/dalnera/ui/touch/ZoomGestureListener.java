// SHELL
package com.dalnera.ui.touch;

public interface ZoomGestureListener {
}
