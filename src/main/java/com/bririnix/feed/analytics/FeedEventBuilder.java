package com.bririnix.feed.analytics;

import android.app.Activity;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.logging.FeedEventDecorator;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.j;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one feed analytics event. The caller sets the public fields it has values for; build()
 * turns every field that was set into a value of the event under its snake_case name (viewerSessionId
 * as viewer_session_id), and leaves the unset ones out. The event is logged under the module it was
 * made for, or under moduleName when that is set.
 */
public class FeedEventBuilder {
    final String eventName;
    final Object module;
    /** Values that FeedAnalytics adds under their own names, before the fields. */
    final Map<String, Object> values = new LinkedHashMap<>();

    public String moduleName;
    public Object sourceIndex, duration, trackingId, questionId, answerKey, itemType, scrollY,
            scrollX, action, sourceModule, sessionId, isSponsored, productCount, timeSpent,
            viewTimeInfo, productId, tagValue, source, reason, captionLineCount, captionHeight,
            captionTop, captionLength, mediaWidth, mediaHeight, viewportHeight, mediaTop,
            screenHeight, mediaBottom, viewerSessionId, traySessionId, trayPosition, entryPoint,
            userId, reelIndex, isLastReel, itemTimeSpent, itemViewTime, adTimeSpent, adViewTime,
            followStatus, viewedItemCount, viewedReelCount, reelViewedSubItemCount,
            reelViewedItemCount, adItemCount, adReelCount, replayReelCount, replayItemCount,
            liveReelCount, reelFeedAdCount, reelMutedAdCount, reelReplayItemCount,
            reelImpressedCount, muteToggled, pauseToggled, trayId, viewerSource, adIndex,
            itemIndex, exitAction, postingStatus, impressionCount, daysSinceLastShown,
            viewabilityPercent, impressionIndex, viewabilityInfo, timeSpentMs, viewTimeSec,
            viewDuration, unviewedTimeSec, viewIndex, impressionType, storyRankingToken,
            isAutoPlay, authorId, reelMedia, mediaViews, replies, reactions, reelCategory,
            navigationType, reelTypeCode, trackingLabel, sourceName, overlayId, viewerUserId,
            mediaIds, reelId, sessionReelCounter, reelSize, reelStartPosition, reelPosition,
            itemViewCount, reelViewerPosition, adInsertedPosition, destination, viewerId, targetId,
            trackingToken, position, pageId, extraData, elapsedTime, result, dismissMethod,
            playbackState, contextSwitched, playbackPosition, itemId, estimatedHeight,
            selectedIndex, trackingVersion, extra, receivingRealtime, asyncAdTopicSubscribed,
            isRefresh, mqttTargetState, ownerId, mediaId, gateClearSource, locationId,
            commentCount, commentsSource, hashtag, productStatus, targetUsername, mediaType,
            gateType, composeDurationSeconds, visibleCommentCount, parentCommentId, threadRootId,
            isThreadedReply, mediaPosition, tapLabel, sourceTag, reportFlag, targetUserId,
            buttonType, caption, count, linkUrl, actionText;

    /** The module is an analytics module (a screen), its name, or null. */
    public FeedEventBuilder(String eventName, Object module) {
        this.eventName = eventName;
        this.module = module;
    }

    /** Lets the decorator fill its fields in for this event. */
    public FeedEventBuilder(String eventName, SponsoredInfo module, FeedEventDecorator decorator) {
        this(eventName, module);
        decorator.decorate(eventName, module, this);
    }

    public final FeedEventBuilder put(String key, Object value) {
        this.values.put(key, value);
        return this;
    }

    /** Adds the media's id, type, owner and tracking token. */
    public final FeedEventBuilder forMedia(FeedItem media) {
        if (media != null) {
            this.mediaId = media.getId();
            this.mediaType = media.mediaType != null ? media.mediaType.value : null;
            this.trackingToken = media.getTrackingToken();
            if (media.getUser() != null) {
                this.ownerId = media.getUser().getId();
            }
        }
        return this;
    }

    public final FeedEventBuilder withMedia(FeedItem media) {
        return forMedia(media);
    }

    public final FeedEventBuilder setMedia(FeedItem media) {
        return forMedia(media);
    }

    public final FeedEventBuilder forItem(FeedItem media) {
        return forMedia(media);
    }

    public final FeedEventBuilder setItem(FeedItem media) {
        return forMedia(media);
    }

    public final FeedEventBuilder withFeedItem(FeedItem media) {
        return forMedia(media);
    }

    public final FeedEventBuilder setFeedItem(FeedItem media) {
        return forMedia(media);
    }

    public final FeedEventBuilder addMedia(FeedItem media) {
        return forMedia(media);
    }

    /** Adds a live broadcast's id and broadcaster, as forMedia does for a media. */
    public final FeedEventBuilder addBroadcast(com.bririnix.reels.model.LiveBroadcastItem broadcast) {
        if (broadcast != null) {
            this.mediaId = broadcast.getId();
            if (broadcast.broadcaster != null) {
                this.ownerId = broadcast.broadcaster.getId();
            }
        }
        return this;
    }

    /** Adds the tray reel's id and its place in the tray. */
    public final FeedEventBuilder withTrayItem(com.bririnix.reels.model.CachedReel reel) {
        if (reel != null) {
            this.reelId = reel.id;
            this.trayPosition = reel.position;
        }
        return this;
    }

    /** Names the activity the event happened in. */
    public final FeedEventBuilder setActivity(Activity activity) {
        return put("activity", activity.getClass().getSimpleName());
    }

    final String getModuleName() {
        if (this.moduleName != null) {
            return this.moduleName;
        }
        if (this.module instanceof j) {
            return ((j) this.module).getModuleName();
        }
        return this.module instanceof String ? (String) this.module : null;
    }

    public final AnalyticsEvent build() {
        return fill(AnalyticsEvent.obtain(this.eventName, getModuleName()));
    }

    /** Builds the event as a FeedEvent of the media, whose position and token may still be set. */
    public final FeedEvent build(FeedItem media) {
        forMedia(media);
        return (FeedEvent) fill(new FeedEvent(this.eventName, getModuleName()));
    }

    private AnalyticsEvent fill(AnalyticsEvent event) {
        for (Map.Entry<String, Object> entry : this.values.entrySet()) {
            if (entry.getValue() != null) {
                event.put(entry.getKey(), entry.getValue());
            }
        }
        for (Field field : FeedEventBuilder.class.getDeclaredFields()) {
            if (!Modifier.isPublic(field.getModifiers()) || field.getType() != Object.class) {
                continue;
            }
            try {
                Object value = field.get(this);
                if (value != null) {
                    event.put(snakeCase(field.getName()), value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event;
    }

    static String snakeCase(String name) {
        StringBuilder out = new StringBuilder(name.length() + 4);
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c)) {
                out.append('_').append(Character.toLowerCase(c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
