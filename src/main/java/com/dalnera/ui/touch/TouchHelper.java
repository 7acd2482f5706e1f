// SHELL
package com.dalnera.ui.touch;

public class TouchHelper {
}
