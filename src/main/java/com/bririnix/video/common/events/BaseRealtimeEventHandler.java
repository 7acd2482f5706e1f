/*
 * Parses each payload once, acknowledges it through confirmEvent before any type callback runs,
 * then calls exactly one of five callbacks chosen by the event type. Subclasses implement all six
 * abstract methods.
 */
package com.bririnix.video.common.events;

import com.bririnix.realtimeclient.RealtimeEventHandler;

import java.io.IOException;

/**
 * Reads each video call realtime event, confirms it to the server, and hands it to the method of
 * its type. An event that cannot be read is dropped with an error report.
 */
public abstract class BaseRealtimeEventHandler extends RealtimeEventHandler {

    @Override
    public final void onRealtimeEventPayload(String topic, String subTopic, String json) {
        IgVideoRealtimeEventPayload payload;
        try {
            payload = IgVideoRealtimeEventPayload.parse(json);
        } catch (IOException e) {
            com.dalnera.common.errorreporting.ErrorLogger.reportError("videocall-mqtt-messaging", "Unreadable realtime event: " + e.getMessage());
            return;
        }
        // Confirmation comes first, so an event is acknowledged even when its type callback then
        // throws.
        confirmEvent(payload);
        switch (payload.type) {
            case RING:
                onRingEvent(payload);
                break;
            case CONFERENCE_STATE:
                onConferenceStateEvent(payload);
                break;
            case DISMISS:
                onDismissEvent(payload);
                break;
            case SERVER_MEDIA_UPDATE:
                onServerMediaUpdateEvent(payload);
                break;
            // UNKNOWN lands here: type names outside the enum, and payloads with no type at all,
            // which default to UNKNOWN.
            default:
                onUnknownEvent(payload);
                break;
        }
    }

    protected abstract void confirmEvent(IgVideoRealtimeEventPayload payload);

    protected abstract void onRingEvent(IgVideoRealtimeEventPayload payload);

    protected abstract void onConferenceStateEvent(IgVideoRealtimeEventPayload payload);

    protected abstract void onDismissEvent(IgVideoRealtimeEventPayload payload);

    protected abstract void onServerMediaUpdateEvent(IgVideoRealtimeEventPayload payload);

    protected abstract void onUnknownEvent(IgVideoRealtimeEventPayload payload);
}
