// SHELL
package com.dalnera.creation.video.ui.overlay;

public class PlaybackOverlay {
}
