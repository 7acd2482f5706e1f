package com.facebook.cameracore.events.bus;

import com.facebook.videocodec.effects.pipeline.core.PipelineEvent;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventListener;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventType;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the camera core's event bus (com.facebook.cameracore.events.bus.PipelineEventBus),
 * outside code that no registry serves: listeners subscribe per event kind, and post hands an
 * event to each listener of its kind, in the order they subscribed.
 */
public final class PipelineEventBus {
    private final Map<PipelineEventType, CopyOnWriteArrayList<PipelineEventListener>> listeners = new EnumMap<>(PipelineEventType.class);

    public synchronized void subscribe(PipelineEventListener listener, PipelineEventType type) {
        CopyOnWriteArrayList<PipelineEventListener> list = listeners.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(type, list);
        }
        list.addIfAbsent(listener);
    }

    public synchronized void unsubscribe(PipelineEventListener listener, PipelineEventType type) {
        CopyOnWriteArrayList<PipelineEventListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void post(PipelineEvent event) {
        CopyOnWriteArrayList<PipelineEventListener> list;
        synchronized (this) {
            list = listeners.get(event.getType());
        }
        if (list != null) {
            for (PipelineEventListener listener : list) {
                listener.onEvent(event);
            }
        }
    }
}
