/*
 * Pairs each video call action with its string form. toString returns that string and fromValue
 * looks a string up: for example, "video_call_joined" gives USER_JOINED, and any unmatched or null
 * value gives UNKNOWN.
 */
package com.bririnix.direct.model;

public enum VideoCallAction {
    VIDEO_CALL_STARTED("video_call_started"),
    USER_JOINED("video_call_joined"),
    USER_LEFT("video_call_left"),
    VIDEO_CALL_ENDED("video_call_ended"),
    UNKNOWN("unknown");
    
    private String value;

    private VideoCallAction(String actionType) {
        this.value = actionType;
    }

    @Override
    public final String toString() {
        return this.value;
    }

    public static VideoCallAction fromValue(String value) {
        for (VideoCallAction action: VideoCallAction.values()) {
            if (action.toString().equals(value)) {
                return action;
            }
        }
        return UNKNOWN;
    }
}
