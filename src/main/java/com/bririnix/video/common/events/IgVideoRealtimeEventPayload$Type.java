package com.bririnix.video.common.events;

/** The kinds of video call realtime events. */
public enum IgVideoRealtimeEventPayload$Type {
    RING,
    CONFERENCE_STATE,
    DISMISS,
    SERVER_MEDIA_UPDATE,
    UNKNOWN;

    /** The type named in an event ("conference_state"); an unknown or missing name gives UNKNOWN. */
    public static IgVideoRealtimeEventPayload$Type fromName(String name) {
        if (name != null) {
            for (IgVideoRealtimeEventPayload$Type type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
