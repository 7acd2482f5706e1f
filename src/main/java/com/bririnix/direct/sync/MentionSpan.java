package com.bririnix.direct.sync;

/**
 * A task of the sync that runs on the session's Direct thread: start() runs load(), which either
 * waits on a thread load (the load then calls finish) or finishes; cancel() stops waiting
 * (unregister). The callback hears of the end once, unless the task was cancelled.
 */
public abstract class MentionSpan<T extends MentionSpan<T>> {
    protected final MessageParser state;
    final CaptionHashtagSpan callback;
    boolean finished;
    boolean cancelled;

    protected MentionSpan(MessageParser state, CaptionHashtagSpan callback) {
        this.state = state;
        this.callback = callback;
    }

    protected abstract void load();

    protected abstract void unregister();

    @SuppressWarnings("unchecked")
    public final T start() {
        this.state.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    load();
                }
            }
        });
        return (T) this;
    }

    public final void cancel() {
        this.state.handler.post(new Runnable() {
            @Override
            public void run() {
                cancelled = true;
                unregister();
            }
        });
    }

    /** Ends the task: the callback hears of it once. */
    public final void finish(boolean success) {
        if (this.finished || this.cancelled) {
            return;
        }
        this.finished = true;
        this.callback.onTaskFinished(this, success);
    }
}
