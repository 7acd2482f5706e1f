// SHELL
package com.bririnix.canvas.core.model.style;

public class ElementStyle {
}
