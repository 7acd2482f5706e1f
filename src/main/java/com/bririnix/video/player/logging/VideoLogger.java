/*
 * Builds one analytics event per playback moment of a feed item and hands it straight to the
 * shared AnalyticsLogger. Every event starts from the module with m_pk set to the item's id;
 * methods taking metadata add the chaining tokens, and the buffering and stop methods add one
 * shared playback block of time, duration, loop count, index, carousel index, quality, audio and
 * reason. No state is kept between calls.
 */
package com.bririnix.video.player.logging;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.metadata.FeedItemMetadata;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

/**
 * Logs the playback events of a feed video (start, buffering, loops, errors, stop), each one as a
 * "video_*" analytics event of the video's module with the media id and the playback figures.
 */
public final class VideoLogger {
    /**
     * Only static methods are offered; no instance is made.
     */
    private VideoLogger() {
    }

    /**
     * A null item still yields an event, with m_pk null; the name is used exactly as the caller
     * built it.
     */
    private static AnalyticsEvent event(String name, FeedItem item, SponsoredInfo module) {
        return AnalyticsEvent.obtain(name, module).addString("m_pk", item != null ? item.getId() : null);
    }

    /**
     * Null metadata leaves the event without chaining tokens; the same event is returned so the
     * helpers can nest.
     */
    private static AnalyticsEvent withMetadata(AnalyticsEvent event, FeedItemMetadata metadata) {
        if (metadata != null) {
            event.addString("chaining_token", metadata.primaryToken).addString("chaining_secondary_token", metadata.secondaryToken);
        }
        return event;
    }

    /**
     * Adds the fields the buffering and stop events share; strings such as quality and reason are
     * added even when null.
     */
    private static AnalyticsEvent withPlayback(AnalyticsEvent event, int position, int duration, int loopCount,
                                               int index, int carouselIndex, String quality, boolean audio,
                                               String reason) {
        return event.addInt("time", position).addInt("duration", duration).addInt("loop_count", loopCount)
                .addInt("a_i", index).addInt("carousel_index", carouselIndex).addString("video_quality", quality)
                .addBoolean("audio_enabled", audio).addString("reason", reason);
    }

    /**
     * Every public method ends here, so each call sends exactly one event.
     */
    private static void log(AnalyticsEvent event) {
        AnalyticsLogger.getInstance().logEvent(event);
    }

    /**
     * action shapes the name: "play" gives video_play_requested.
     */
    public static void logPlaybackEvent(FeedItem item, String action, SponsoredInfo module) {
        log(event("video_" + action + "_requested", item, module));
    }

    /**
     * startDelayMs stays a long, added with addLong.
     */
    public static void logFirstFrame(SponsoredInfo module, FeedItem item, long startDelayMs) {
        log(event("video_first_frame", item, module).addLong("start_delay", startDelayMs));
    }

    public static void logPlaying(FeedItem item, int index, int carouselIndex, boolean audio, SponsoredInfo module,
                                  String reason, long startDelayMs, boolean cached, int bufferSize, int width, int height) {
        // Carries start details (cache, buffer size, frame size) but no time, duration or loop
        // count, unlike the buffering events.
        log(event("video_started_playing", item, module).addInt("a_i", index).addInt("carousel_index", carouselIndex)
                .addBoolean("audio_enabled", audio).addString("reason", reason).addLong("start_delay", startDelayMs)
                .addBoolean("cached", cached).addInt("buffer_size", bufferSize).addInt("width", width).addInt("height", height));
    }

    public static void logBufferingStart(FeedItem item, int position, int duration, int loopCount, int index,
                                         int carouselIndex, String quality, boolean audio, SponsoredInfo module,
                                         String reason, FeedItemMetadata metadata) {
        // withPlayback runs before withMetadata, so the chaining tokens are added after the
        // playback fields.
        log(withMetadata(withPlayback(event("video_buffering_started", item, module), position, duration, loopCount,
                index, carouselIndex, quality, audio, reason), metadata));
    }

    public static void logBufferingEnd(FeedItem item, int bufferedMs, int position, int duration, int loopCount,
                                       int index, int carouselIndex, String quality, boolean audio, SponsoredInfo module,
                                       String reason, int stallMs, FeedItemMetadata metadata) {
        // After the shared fields, bufferedMs goes out as buffering_time and stallMs as
        // stall_time.
        log(withMetadata(withPlayback(event("video_buffering_finished", item, module), position, duration, loopCount,
                index, carouselIndex, quality, audio, reason), metadata).addInt("buffering_time", bufferedMs)
                .addInt("stall_time", stallMs));
    }

    public static void logFormatChange(FeedItem item, String format, int width, int height, float frameRate,
                                       String codec, int position, String quality, SponsoredInfo module) {
        // frameRate is a float, so it goes in with addNumber rather than addInt.
        log(event("video_format_changed", item, module).addString("format", format).addInt("width", width)
                .addInt("height", height).addNumber("frame_rate", frameRate).addString("codec", codec)
                .addInt("time", position).addString("video_quality", quality));
    }

    public static void logLoop(FeedItem item, SponsoredInfo module, int loopCount, int carouselIndex) {
        log(event("video_looped", item, module).addInt("loop_count", loopCount).addInt("carousel_index", carouselIndex));
    }

    /**
     * Shares the name video_playback_error with logErrorMessage; this form carries numeric codes,
     * that one text.
     */
    public static void logError(FeedItem item, int what, int extra, int index, SponsoredInfo module) {
        log(event("video_playback_error", item, module).addInt("error_what", what).addInt("error_extra", extra)
                .addInt("a_i", index));
    }

    public static void logErrorMessage(FeedItem item, String type, String detail, int index, SponsoredInfo module) {
        log(event("video_playback_error", item, module).addString("error_type", type).addString("error_detail", detail)
                .addInt("a_i", index));
    }

    public static void logStop(FeedItem item, int position, int duration, int loopCount, int index, int carouselIndex,
                               String quality, boolean audio, SponsoredInfo module, String reason, String action,
                               FeedItemMetadata metadata) {
        // Sent as video_paused, with the action that stopped playback added last.
        log(withMetadata(withPlayback(event("video_paused", item, module), position, duration, loopCount, index,
                carouselIndex, quality, audio, reason), metadata).addString("action", action));
    }

    public static void logViewEnd(FeedItem item, SponsoredInfo module) {
        log(event("video_view_ended", item, module));
    }

    public static void logVideoEvent(FeedItem item, String url, int position, String videoId, int index,
                                     int carouselIndex, int bitrate, boolean audio, SponsoredInfo module, String reason,
                                     String action, FeedItemMetadata metadata) {
        // Also named video_paused, but it carries url, video id and bitrate in place of the shared
        // playback block, so it has no duration or loop count.
        log(withMetadata(event("video_paused", item, module), metadata).addString("video_url", url)
                .addInt("time", position).addString("video_id", videoId).addInt("a_i", index)
                .addInt("carousel_index", carouselIndex).addInt("bitrate", bitrate).addBoolean("audio_enabled", audio)
                .addString("reason", reason).addString("action", action));
    }

    public static void logVideoExit(FeedItem item, int width, int height, String source, int index, int carouselIndex,
                                    String sessionId, boolean audio, SponsoredInfo module, String reason, String action,
                                    FeedItemMetadata metadata) {
        // sessionId goes out as playback_session_id, alongside the rendered width and height.
        log(withMetadata(event("video_exited", item, module), metadata).addInt("width", width).addInt("height", height)
                .addString("source", source).addInt("a_i", index).addInt("carousel_index", carouselIndex)
                .addString("playback_session_id", sessionId).addBoolean("audio_enabled", audio)
                .addString("reason", reason).addString("action", action));
    }
}
