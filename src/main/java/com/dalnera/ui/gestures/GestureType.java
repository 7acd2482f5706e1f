// SHELL
package com.dalnera.ui.gestures;

public class GestureType {
}
