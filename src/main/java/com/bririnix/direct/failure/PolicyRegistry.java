/*
 * Builds an EnumMap from message types to their failure policies once, when the class initializes,
 * filling it with 18 entries that PolicyFactory reads on every lookup. Each policy is created a
 * single time and shared by all messages of its type. The policy classes keep no fields, so
 * sharing one instance is enough.
 */
package com.bririnix.direct.failure;

import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.dalnera.model.direct.DirectItemType;

import java.util.EnumMap;

final class PolicyRegistry {
    /**
     * Public, static and filled in the static block, so it is ready before the first get; a type
     * with no entry reads as null.
     */
    public static final EnumMap<DirectItemType, DeliveryStatusPolicy> policies;

    static {
        policies = new EnumMap<>(DirectItemType.class);
        // The order of the puts does not affect lookups, but a second put for the same key would
        // replace the first.
        policies.put(DirectItemType.PLACEHOLDER, new PlaceholderPolicy());
        policies.put(DirectItemType.TEXT, new PermanentFailurePolicy());
        policies.put(DirectItemType.HASHTAG, new HashtagPolicy());
        policies.put(DirectItemType.LOCATION, new LocationPolicy());
        policies.put(DirectItemType.PROFILE, new ProfilePolicy());
        policies.put(DirectItemType.MEDIA, new MediaPolicy());
        policies.put(DirectItemType.MEDIA_SHARE, new MediaSharePolicy());
        policies.put(DirectItemType.LIKE, new LikePolicy());
        policies.put(DirectItemType.LINK, new LinkPolicy());
        policies.put(DirectItemType.ACTION_LOG, new ActionLogPolicy());
        // VIDEO_CALL_EVENT gets NoFailurePolicy, and TEXT and EXPIRING_MEDIA also map to classes
        // not named after their type.
        policies.put(DirectItemType.VIDEO_CALL_EVENT, new NoFailurePolicy());
        policies.put(DirectItemType.REACTION, new ReactionPolicy());
        policies.put(DirectItemType.REEL_SHARE, new ReelSharePolicy());
        policies.put(DirectItemType.LIVE_VIDEO_SHARE, new LiveVideoSharePolicy());
        policies.put(DirectItemType.LIVE_VIEWER_INVITE, new LiveViewerInvitePolicy());
        policies.put(DirectItemType.EXPIRING_MEDIA, new ExpiringMediaFailurePolicy());
        policies.put(DirectItemType.STORY_SHARE, new StorySharePolicy());
        policies.put(DirectItemType.SHOPPING_PRODUCT, new ShoppingProductPolicy());
    }
}
