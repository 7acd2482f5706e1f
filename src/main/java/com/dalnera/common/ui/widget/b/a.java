package com.dalnera.common.ui.widget.b;

/**
 * The view that a playback request anchors its video to.
 */
public interface a {
}
