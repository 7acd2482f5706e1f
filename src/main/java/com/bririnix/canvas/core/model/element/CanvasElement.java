// SHELL
package com.bririnix.canvas.core.model.element;

public interface CanvasElement {
}
