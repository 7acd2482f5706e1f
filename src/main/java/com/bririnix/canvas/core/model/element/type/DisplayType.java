// SHELL
package com.bririnix.canvas.core.model.element.type;

public enum DisplayType {
}
