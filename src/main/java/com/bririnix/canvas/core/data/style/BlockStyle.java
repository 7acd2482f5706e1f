// SHELL
package com.bririnix.canvas.core.data.style;

public class BlockStyle {
}
