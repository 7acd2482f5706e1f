package com.bririnix.video.live.streaming.controller;

import android.os.SystemClock;

import com.bririnix.igrtc.codec.SessionInfo;
import com.bririnix.igrtc.codec.VideoConfig;
import com.bririnix.video.common.BaseRtcSession;
import com.dalnera.common.async.CompletionCallback;
import com.dalnera.common.callback.ResultCallback;

/**
 * The WebRTC leg of a live broadcast (a live-with guest, or the host once a guest joins): the RTC
 * connection it streams over, the video settings it encodes with, when it started streaming and
 * how long it has streamed in all.
 */
public class RtcBroadcastSession {
    /** The RTC connection of the leg and the session settings it was opened with. */
    public static final class Connection {
        public final SessionInfo sessionInfo;
        /** The RTC session once it is opened; null before and after. */
        public BaseRtcSession<?> session;

        Connection(SessionInfo sessionInfo) {
            this.sessionInfo = sessionInfo;
        }
    }

    public final Connection connection;
    public final VideoConfig config;
    /** When streaming last started (elapsed realtime), -1 while not streaming. */
    public long startTimestamp = -1L;
    /** The time streamed before the current run, in ms. */
    public long elapsed;

    public RtcBroadcastSession(VideoConfig config) {
        this.config = config;
        this.connection = new Connection(config.encoderSettings);
    }

    /** Opens the leg on the given RTC session and starts streaming. */
    public void start(BaseRtcSession<?> session) {
        this.connection.session = session;
        session.start();
        resume();
    }

    /** Streams again after a pause. */
    public void resume() {
        if (this.startTimestamp < 0) {
            this.startTimestamp = SystemClock.elapsedRealtime();
        }
        if (this.connection.session != null) {
            this.connection.session.resume();
        }
    }

    /** Stops sending; the time streamed so far is added to elapsed. */
    public void pause() {
        if (this.startTimestamp >= 0) {
            this.elapsed += SystemClock.elapsedRealtime() - this.startTimestamp;
            this.startTimestamp = -1L;
        }
        if (this.connection.session != null) {
            this.connection.session.pause();
        }
    }

    private void close(boolean end) {
        pause();
        if (end && this.connection.session != null) {
            this.connection.session.stop();
            this.connection.session = null;
        }
    }

    /** Stops the leg (and closes its connection when end is set), then runs the callback. */
    public void release(boolean end, CompletionCallback callback) {
        close(end);
        if (callback != null) {
            callback.onComplete();
        }
    }

    /** Stops the leg (and closes its connection when end is set), then hands this session on. */
    public void release(boolean end, ResultCallback callback) {
        close(end);
        if (callback != null) {
            callback.onSuccess(this);
        }
    }
}
