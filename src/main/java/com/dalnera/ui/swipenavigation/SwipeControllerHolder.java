// SHELL
package com.dalnera.ui.swipenavigation;

public interface SwipeControllerHolder {
}
