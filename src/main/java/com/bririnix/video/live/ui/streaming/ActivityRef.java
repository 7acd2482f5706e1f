/*
 * Holds the StreamingReactActivity it was built for; that fragment's onCreate builds one for
 * itself and registers it.
 */
package com.bririnix.video.live.ui.streaming;

public final class ActivityRef {
    public final StreamingReactActivity host;

    ActivityRef(StreamingReactActivity streamingReactActivity) {
        this.host = streamingReactActivity;
    }
}
