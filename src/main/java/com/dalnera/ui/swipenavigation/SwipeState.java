// SHELL
package com.dalnera.ui.swipenavigation;

public class SwipeState {
}
