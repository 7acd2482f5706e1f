package com.dalnera.model.direct;

/**
 * The kind of a direct message item. The type name is the item_type that the server uses, and the
 * name that analytics events, item keys and the share sheet's arguments carry.
 */
public enum DirectItemType {
    TEXT("text"),
    LINK("link"),
    LIKE("like"),
    MEDIA("media"),
    EXPIRING_MEDIA("expiring_media"),
    MEDIA_SHARE("media_share"),
    REEL_SHARE("reel_share"),
    STORY_SHARE("story_share"),
    LIVE_VIDEO_SHARE("live_video_share"),
    LIVE_VIEWER_INVITE("live_viewer_invite"),
    PROFILE("profile"),
    HASHTAG("hashtag"),
    LOCATION("location"),
    SHOPPING_PRODUCT("product_share"),
    REACTION("reaction"),
    ACTION_LOG("action_log"),
    VIDEO_CALL_EVENT("video_call_event"),
    PLACEHOLDER("placeholder");

    public final String typeName;

    DirectItemType(String typeName) {
        this.typeName = typeName;
    }

    /** Looks a type up by its type name; an unknown or null name yields null. */
    public static DirectItemType fromString(String typeName) {
        for (DirectItemType type : values()) {
            if (type.typeName.equals(typeName)) {
                return type;
            }
        }
        return null;
    }
}
