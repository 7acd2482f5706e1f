/*
 * Receives the result of a thread fetch: either the loaded thread or an error.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectThread;

public interface ThreadFetchListener {
    void onError();

    void onThreadLoaded(DirectThread thread);
}
