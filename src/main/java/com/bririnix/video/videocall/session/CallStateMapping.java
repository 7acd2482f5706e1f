/*
 * Builds two int tables once at class load, mapping call states to case numbers 1 to 6 and stream
 * event types to 1 to 3; slots never assigned stay 0.
 */
package com.bririnix.video.videocall.session;

// Switch lookup tables for call states and stream event types.
final class CallStateMapping {
    static final int[] stateSwitchMap = new int[VideoCallState.values().length];
    static final int[] eventTypeSwitchMap;

    static {
        try {
            // Each assignment sits in its own try, so a constant missing at run time is skipped
            // with its slot left 0 instead of failing class initialization.
            stateSwitchMap[VideoCallState.STARTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateSwitchMap[VideoCallState.STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateSwitchMap[VideoCallState.DISCONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateSwitchMap[VideoCallState.ENDING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateSwitchMap[VideoCallState.ENDED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stateSwitchMap[VideoCallState.ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        eventTypeSwitchMap = new int[CallEventType.values().length];
        try {
            // Event types are indexed by their value minus 1, so a type equal to 1 lands in slot
            // 0.
            eventTypeSwitchMap[CallEventType.STREAM - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeSwitchMap[CallEventType.STREAM_REMOVED - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeSwitchMap[CallEventType.STREAM_ADDED - 1] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
