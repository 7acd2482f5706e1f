package com.bririnix.realtimeclient;

/**
 * Takes the realtime events of one feature. The realtime client hands every event to each handler
 * that says it can handle the event's topic and sub topic (for "/ig_realtime_sub" the sub topic is
 * the id of the subscription's query).
 */
public abstract class RealtimeEventHandler {

    public abstract boolean canHandleRealtimeEvent(String topic, String subTopic);

    public abstract void onRealtimeEventPayload(String topic, String subTopic, String payload);

    /**
     * Asks the handler to send its command on the given topic. A handler that sends no commands
     * reports a failure to the callback.
     */
    public void onSendRealtimeCommand(String topic, RealtimeClientManager$MessageDeliveryCallback callback) {
        if (callback != null) {
            callback.onFailure(false, null, "no command for " + topic);
        }
    }
}
