package com.facebook.gputimer;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GPU timer library (com.facebook.gputimer.GPUTimerImpl), outside code that no
 * registry serves: createTimerHandle(name) gives each timer name its own handle (the same name, the
 * same handle). No GPU queries are made here.
 */
public final class GPUTimerImpl {
    private final Map<String, Integer> handles = new HashMap<>();

    public synchronized int createTimerHandle(String name) {
        Integer handle = handles.get(name);
        if (handle == null) {
            handle = handles.size();
            handles.put(name, handle);
        }
        return handle;
    }
}
