package com.dalnera.common.ui.widget.draggable;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands drags to the drop targets that wait for them: a target registers for a kind of dragged
 * thing (a class) while it is on screen, and each step of a drag of that kind goes to every target
 * registered for it.
 */
public final class DragManager {
    public static final DragManager instance = new DragManager();

    private final Map<Class<?>, List<DragCallback>> targets = new HashMap<>();

    private DragManager() {
    }

    public synchronized void register(Class<?> kind, DragCallback callback) {
        List<DragCallback> callbacks = targets.get(kind);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            targets.put(kind, callbacks);
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unregister(Class<?> kind, DragCallback callback) {
        List<DragCallback> callbacks = targets.get(kind);
        if (callbacks != null && callbacks.remove(callback) && callbacks.isEmpty()) {
            targets.remove(kind);
        }
    }

    private synchronized List<DragCallback> callbacks(Class<?> kind) {
        List<DragCallback> callbacks = targets.get(kind);
        return callbacks == null ? new ArrayList<DragCallback>() : new ArrayList<>(callbacks);
    }

    public void startDrag(Class<?> kind, View view, float x, float y) {
        for (DragCallback callback : callbacks(kind)) {
            callback.onDragStart(view, x, y);
        }
    }

    public void moveDrag(Class<?> kind, View view, float x, float y, boolean overTarget, boolean overSource) {
        for (DragCallback callback : callbacks(kind)) {
            callback.onDragMove(view, x, y, overTarget, overSource);
        }
    }

    public void releaseDrag(Class<?> kind, View view, boolean dropped) {
        for (DragCallback callback : callbacks(kind)) {
            callback.onDragReleased(view, dropped);
        }
    }

    public void endDrag(Class<?> kind) {
        for (DragCallback callback : callbacks(kind)) {
            callback.onDragEnd();
        }
    }
}
