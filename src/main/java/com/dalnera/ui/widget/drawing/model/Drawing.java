// SHELL
package com.dalnera.ui.widget.drawing.model;

public class Drawing {
}
