package com.dalnera.common.ui.widget.overlay;

import com.dalnera.common.ui.widget.zoomcontainer.ZoomContainer;

/**
 * The frame of a feed post's media, as the zoom overlay sees it: the container its media is lifted
 * out of while zoomed, and put back into afterwards.
 */
public interface OverlayHolder extends ZoomContainer {
}
