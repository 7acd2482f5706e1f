// SHELL
package com.dalnera.ui.overlay;

public interface OverlayDismissListener {
}
