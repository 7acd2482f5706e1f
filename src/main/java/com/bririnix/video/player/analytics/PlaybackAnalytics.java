/*
 * Builds one analytics event per playback step and logs it through the shared AnalyticsLogger.
 * Each public method works in four steps: event() names the event for the module and adds the
 * media id, with() optionally adds the fields of a PlaybackEvent snapshot, the method appends its
 * own step-specific fields, and log() sends the result. The only state is the module name, so the
 * methods can be called in any order and each call logs exactly one event.
 */
package com.bririnix.video.player.analytics;

import com.bririnix.video.player.playback2.MediaSource;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

/**
 * Logs the playback of a video player's media: each step (bind, start, progress, seek, pause,
 * resume, buffering, format, source changes, errors, completion) is one "video_*" event with the
 * media id and the snapshot of the player at that moment.
 */
public class PlaybackAnalytics<T extends MediaSource> {
    /** The module the events are logged for. */
    private final String moduleName;

    /**
     * Events from this instance are obtained with a null module name.
     */
    public PlaybackAnalytics() {
        this(null);
    }

    public PlaybackAnalytics(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * A null media still yields an event, with m_pk set to null rather than omitted.
     */
    private AnalyticsEvent event(String name, MediaSource media) {
        return AnalyticsEvent.obtainForModuleName(name, this.moduleName).addString("m_pk", media != null ? media.getId() : null);
    }

    /**
     * A null snapshot leaves the event as it is, so callers without one still log their own
     * fields. Otherwise all fifteen snapshot fields are appended, with position logged under
     * "time".
     */
    private static AnalyticsEvent with(AnalyticsEvent event, PlaybackEvent snapshot) {
        if (snapshot == null) {
            return event;
        }
        return event.addInt("a_pi", snapshot.feedPosition).addInt("a_i", snapshot.itemPosition)
                .addInt("time", snapshot.position).addInt("display_position", snapshot.displayPosition)
                .addInt("playback_position", snapshot.playbackPosition).addInt("last_buffered", snapshot.lastBuffered)
                .addInt("duration", snapshot.duration).addString("source", snapshot.sourceTag)
                .addInt("width", snapshot.width).addInt("height", snapshot.height).addInt("buffered", snapshot.buffered)
                .addString("stream_info", snapshot.streamInfo).addInt("bitrate", snapshot.bitrate)
                .addBoolean("audio_enabled", snapshot.audioEnabled).addInt("rebuffer_count", snapshot.rebufferCount);
    }

    private static void log(AnalyticsEvent event) {
        AnalyticsLogger.getInstance().logEvent(event);
    }

    /**
     * Bind carries no snapshot, only the position playback is set to start from.
     */
    public void logBind(T media, int startPosition) {
        log(event("video_bind", media).addInt("start_position", startPosition));
    }

    /**
     * Accepts any MediaSource, not just T. The position goes out under start_position, the same
     * key logBind uses, next to the load time in milliseconds.
     */
    public void logStart(MediaSource media, int position, long loadTimeMs, PlaybackEvent snapshot) {
        log(with(event("video_started_playing", media), snapshot).addInt("start_position", position).addLong("load_time", loadTimeMs));
    }

    public void logPlayerReady(T media, PlaybackEvent snapshot) {
        log(with(event("video_ready", media), snapshot));
    }

    /**
     * The depth value is appended after the snapshot fields.
     */
    public void logPlayerProgress(T media, int depth, PlaybackEvent snapshot) {
        log(with(event("video_progress", media), snapshot).addInt("depth", depth));
    }

    /** The periodic heartbeat while playing: the selected tracks and the heartbeat's number. */
    public void logHeartbeat(T media, int videoTrack, int audioTrack, int sequence, PlaybackEvent snapshot) {
        // The sequence number lets successive heartbeats for the same media be told apart and
        // ordered.
        log(with(event("video_heartbeat", media), snapshot).addInt("video_track", videoTrack)
                .addInt("audio_track", audioTrack).addInt("sequence", sequence));
    }

    /** The media was watched long enough to count as a view. */
    public void logView(T media, PlaybackEvent snapshot) {
        log(with(event("video_viewed", media), snapshot));
    }

    /**
     * Buffer updates carry only the percentage, with no snapshot.
     */
    public void logBufferUpdate(T media, int bufferPercent) {
        log(event("video_buffer_update", media).addInt("buffer_percent", bufferPercent));
    }

    /**
     * The seek target goes under seek_position, separate from the snapshot's own position under
     * "time".
     */
    public void logSeek(T media, int newPosition, boolean paused, PlaybackEvent snapshot) {
        log(with(event("video_seek", media), snapshot).addInt("seek_position", newPosition).addBoolean("paused", paused));
    }

    public void logMediaInfo(T media, String infoType, int code, String detail, PlaybackEvent snapshot) {
        log(with(event("video_media_info", media), snapshot).addString("info_type", infoType).addInt("code", code)
                .addString("detail", detail));
    }

    public void logDataSourceChanged(T media, String sourcePath, String detail, PlaybackEvent snapshot) {
        log(with(event("video_source_changed", media), snapshot).addString("source_path", sourcePath).addString("detail", detail));
    }

    public void logAudioChanged(T media, int keyCode, PlaybackEvent snapshot) {
        log(with(event("video_audio_changed", media), snapshot).addInt("key_code", keyCode));
    }

    /**
     * The reason string is passed through as given; a null reason is added as null.
     */
    public void logPause(T media, String reason, PlaybackEvent snapshot) {
        log(with(event("video_paused", media), snapshot).addString("reason", reason));
    }

    /**
     * Resume logs only the media id, with no snapshot.
     */
    public void logResume(T media) {
        log(event("video_resumed", media));
    }

    public void logComplete(T media, PlaybackEvent snapshot) {
        log(with(event("video_completed", media), snapshot));
    }

    /**
     * Errors log only the type and domain strings, with no snapshot, so playback positions are not
     * recorded for them.
     */
    public void logSourceFailed(T media, String errorType, String errorDomain) {
        log(event("video_playback_error", media).addString("error_type", errorType).addString("error_domain", errorDomain));
    }
}
