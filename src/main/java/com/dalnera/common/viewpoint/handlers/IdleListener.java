package com.dalnera.common.viewpoint.handlers;

import com.dalnera.common.viewpoint.ViewpointState;
import com.dalnera.common.viewpoint.core.ViewpointData;

/** A handler told of each entry on screen when the list comes to rest. */
public interface IdleListener {
    void onIdle(ViewpointState state, ViewpointData data);
}
