// SHELL
package com.dalnera.ui.surface;

public interface SurfaceCallback {
}
