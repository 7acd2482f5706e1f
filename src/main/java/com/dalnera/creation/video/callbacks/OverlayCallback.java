// SHELL
package com.dalnera.creation.video.callbacks;

public interface OverlayCallback {
}
