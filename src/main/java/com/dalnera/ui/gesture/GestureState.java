// SHELL
package com.dalnera.ui.gesture;

public class GestureState {
}
