/*
 * Holds a stream's start time, caption, enabled flag, context and the StreamingHolder passed in as
 * its callback; only the context and callback are fixed at construction.
 */
package com.bririnix.video.live.ui.streaming;

import android.content.Context;

public final class StreamConfig {
    public long startTimeMillis;
    String caption;
    boolean enabled;

    final Context context;
    final StreamingHolder callback;

    public StreamConfig(Context context, StreamingHolder streamingHolder) {
        this.context = context;
        this.callback = streamingHolder;
    }
}
