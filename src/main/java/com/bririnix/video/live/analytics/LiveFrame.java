package com.bririnix.video.live.analytics;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.bririnix.video.live.streaming.common.FrameTask;
import com.bririnix.video.live.streaming.common.LiveStreamer;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * The figures of a running broadcast (sizes, bitrates, lag, elapsed time, encoder, transport
 * stats) as the debug overlay shows them. Each change is handed to the owning streamer's frame
 * listener on the main thread.
 */
public final class LiveFrame {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The streamer whose frame listener hears the changes; held weakly. */
    public WeakReference<LiveStreamer> owner;
    public int videoWidth;
    public int videoHeight;
    public int streamWidth;
    public int streamHeight;
    /** The size of the recording kept for replay (DVR), or null without one. */
    public Pair<Integer, Integer> dvrSize;
    public int videoBitrate;
    public int audioBitrate;
    public int lagState;
    /** Total streaming time in ms, and the elapsed broadcast time in seconds. */
    public long elapsed;
    public int elapsedSeconds;
    public String streamInfo;
    public String encoderName;
    /** The transport's own statistics, shown as they print. */
    public Object stats;

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        notifyChanged();
    }

    public void setStreamSize(int width, int height) {
        this.streamWidth = width;
        this.streamHeight = height;
        notifyChanged();
    }

    /** Hands the frame to the owning streamer's listener, on the main thread. */
    public void notifyChanged() {
        final LiveStreamer streamer = this.owner != null ? this.owner.get() : null;
        if (streamer != null) {
            mainHandler.post(new FrameTask(streamer, this));
        }
    }

    /** The same as {@link #notifyChanged}, after the elapsed time moved. */
    public void update() {
        notifyChanged();
    }

    public String getDebugText() {
        StringBuilder text = new StringBuilder();
        text.append(String.format(Locale.US, "video %dx%d stream %dx%d", this.videoWidth, this.videoHeight,
                this.streamWidth, this.streamHeight));
        if (this.dvrSize != null) {
            text.append(String.format(Locale.US, " dvr %dx%d", this.dvrSize.first, this.dvrSize.second));
        }
        text.append(String.format(Locale.US, "\nbitrate v %d kbps a %d kbps lag %d", this.videoBitrate / 1000,
                this.audioBitrate / 1000, this.lagState));
        text.append(String.format(Locale.US, "\nelapsed %ds (%d ms)", this.elapsedSeconds, this.elapsed));
        if (this.encoderName != null) {
            text.append("\nencoder ").append(this.encoderName);
        }
        if (this.streamInfo != null) {
            text.append("\n").append(this.streamInfo);
        }
        if (this.stats != null) {
            text.append("\n").append(this.stats);
        }
        return text.toString();
    }
}
