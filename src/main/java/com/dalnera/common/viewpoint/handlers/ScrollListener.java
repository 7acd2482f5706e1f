package com.dalnera.common.viewpoint.handlers;

import com.dalnera.common.viewpoint.ViewpointState;
import com.dalnera.common.viewpoint.core.ViewpointData;

/** A handler told of each entry on screen while the list scrolls. */
public interface ScrollListener {
    void onScroll(ViewpointState state, ViewpointData data);
}
