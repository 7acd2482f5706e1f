// SHELL
package com.dalnera.ui.gestures;

public class TapGestureAdapter {
}
