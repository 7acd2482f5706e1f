// SHELL
package com.bririnix.canvas.core.model.data;

public class CanvasAction {
}
