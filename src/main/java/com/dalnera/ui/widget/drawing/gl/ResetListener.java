// SHELL
package com.dalnera.ui.widget.drawing.gl;

public class ResetListener {
}
