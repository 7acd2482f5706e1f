/*
 * Receives a DirectUnreadState; callbacks are added and removed through DirectManager's listener
 * methods.
 */
package com.bririnix.direct.core;

import com.dalnera.model.direct.DirectUnreadState;

public interface DirectMessageCallback {
    void onDirectUnreadChanged(DirectUnreadState state);
}
