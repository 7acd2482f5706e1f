package com.bririnix.realtimeclient;

import com.dalnera.service.session.UserSession;

/**
 * Takes the events of the zero-rating provisioning subscription (keyed on the device id): each
 * event says that the device's free-data provisioning changed, and is kept with its time until the
 * next one.
 */
public final class ZeroProvisionRealtimeService extends RealtimeEventHandler {
    public String lastPayload;
    public long lastChangeTime;

    public static ZeroProvisionRealtimeService getInstance(UserSession session) {
        synchronized (session.components) {
            ZeroProvisionRealtimeService service = (ZeroProvisionRealtimeService) session.components.get(ZeroProvisionRealtimeService.class);
            if (service == null) {
                service = new ZeroProvisionRealtimeService();
                session.components.put(ZeroProvisionRealtimeService.class, service);
            }
            return service;
        }
    }

    @Override
    public boolean canHandleRealtimeEvent(String topic, String subTopic) {
        return "/ig_realtime_sub".equals(topic) && RealtimeSubscription.ZERO_PROVISION_QUERY_ID.equals(subTopic);
    }

    @Override
    public synchronized void onRealtimeEventPayload(String topic, String subTopic, String payload) {
        this.lastPayload = payload;
        this.lastChangeTime = System.currentTimeMillis();
    }
}
