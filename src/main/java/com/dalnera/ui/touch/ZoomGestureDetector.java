// SHELL
package com.dalnera.ui.touch;

public class ZoomGestureDetector {
}
