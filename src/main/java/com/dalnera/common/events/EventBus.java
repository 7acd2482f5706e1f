package com.dalnera.common.events;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app-wide event bus. Subscribers register for an event class and get every posted event that
 * is an instance of it. Delivery happens on the main thread: a post from the main thread reaches
 * the subscribers before post returns, a post from any other thread is handed to the main looper,
 * and postDeferred always waits for the main looper's next turn.
 */
public final class EventBus {
    public static final EventBus instance = new EventBus();
    /** The same bus, under the name some callers use. */
    public static final EventBus INSTANCE = instance;

    private final Map<Class<?>, List<EventReceiver>> subscribers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Adds the subscriber for events of the given class; a second add of the same pair is ignored. */
    public EventBus register(Class<?> eventClass, EventReceiver subscriber) {
        synchronized (this.subscribers) {
            List<EventReceiver> list = this.subscribers.get(eventClass);
            if (list == null) {
                list = new ArrayList<>();
                this.subscribers.put(eventClass, list);
            }
            if (!list.contains(subscriber)) {
                list.add(subscriber);
            }
        }
        return this;
    }

    public EventBus unregister(Class<?> eventClass, EventReceiver subscriber) {
        synchronized (this.subscribers) {
            List<EventReceiver> list = this.subscribers.get(eventClass);
            if (list != null) {
                list.remove(subscriber);
                if (list.isEmpty()) {
                    this.subscribers.remove(eventClass);
                }
            }
        }
        return this;
    }

    /** Delivers the event on the main thread: at once when called there, else on its next turn. */
    public void post(Event event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            postDeferred(event);
        }
    }

    /** Delivers the event on the main thread after the work it is doing now. */
    public void postDeferred(final Event event) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(event);
            }
        });
    }

    private void deliver(Event event) {
        List<EventReceiver> targets = new ArrayList<>();
        synchronized (this.subscribers) {
            for (Map.Entry<Class<?>, List<EventReceiver>> entry : this.subscribers.entrySet()) {
                if (entry.getKey().isInstance(event)) {
                    targets.addAll(entry.getValue());
                }
            }
        }
        for (EventReceiver subscriber : targets) {
            // A subscriber removed by an earlier one during this delivery gets nothing.
            if (!isRegistered(subscriber)) {
                continue;
            }
            if (subscriber instanceof EventSubscriber && !((EventSubscriber) subscriber).shouldHandle(event)) {
                continue;
            }
            subscriber.onEvent(event);
        }
    }

    private boolean isRegistered(EventReceiver subscriber) {
        synchronized (this.subscribers) {
            for (List<EventReceiver> list : this.subscribers.values()) {
                if (list.contains(subscriber)) {
                    return true;
                }
            }
            return false;
        }
    }
}
