package com.bririnix.video.live.streaming.common;

import java.util.List;

/**
 * Controls a running broadcast: begin, pause with optional callbacks, and end. It also reports
 * elapsed time, live state and type.
 */
public interface LiveBroadcast {
    void begin();

    void setPaused(boolean isPaused);

    void pauseWithCallback(boolean isPaused, com.dalnera.common.ak.c callback);

    void pauseWithResult(boolean isPaused, com.dalnera.common.ak.g<RecordedFile> callback);

    void setErrorCallback(com.dalnera.common.ak.c errorCallback);

    void setCommentsCallback(com.dalnera.common.ak.g<List<com.facebook.video.common.livestreaming.e>> commentsCallback);

    long getElapsedTime();

    void end();

    boolean isLive();

    BroadcastType getBroadcastType();
}
