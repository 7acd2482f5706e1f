package com.dalnera.common.viewpoint.handlers;

import com.dalnera.common.viewpoint.ViewpointState;
import com.dalnera.common.viewpoint.core.ViewpointData;

/** A handler told when an entry comes on screen. */
public interface VisibleListener {
    void onVisible(ViewpointState state, ViewpointData data);
}
