// SHELL
package com.bririnix.filterkit.render;

public interface RendererCallback {
}
