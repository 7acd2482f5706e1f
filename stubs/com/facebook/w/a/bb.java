package com.facebook.w.a;

import android.util.Pair;

import com.facebook.video.common.livestreaming.LiveStreamingError;

/**
 * Stand-in for the RTMP streaming engine's session listener (com.facebook.w.a.bb), the maker's own
 * streaming code that no registry serves: told of the stream's start (b), stop (c), initialization
 * with the stream size (a(Pair)), end of the RTMP connection (d), end of the broadcast with whether
 * a DVR copy was on and the error if one failed (a(boolean, Exception)), warnings (a) and failures
 * (b) of the stream, its time stamp (a(long)), interruption (b(long)), resumption (a()), elapsed
 * seconds (b(int)), bitrate (a(boolean video, int)), stream info (a(String)) and lag state (a(int)).
 */
public interface bb {
    void b();

    void c();

    void a(Pair<Integer, Integer> streamSize);

    void d();

    void a(boolean wasDvrEnabled, Exception exception);

    void a(LiveStreamingError warning);

    void b(LiveStreamingError error);

    void a(long timestamp);

    void b(long position);

    void a();

    void b(int elapsedSeconds);

    void a(boolean video, int bitrate);

    void a(String streamInfo);

    void a(int lagState);
}
