package com.dalnera.ui.widget.bouncyufibutton;

import com.facebook.l.c;
import com.facebook.l.e;
import com.facebook.l.f;
import com.facebook.l.v;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Drives the save popout's bounce on a spring: each step of the spring goes to the progress
 * listener (while the spring rises toward its end it is the popout's rise; once past the end, only
 * its size follows), and when the spring comes to rest the bounce listeners are told.
 */
public final class BounceController extends c {
    public static final f SPRING_CONFIG = f.b(8.0, 12.0);
    public final e spring;
    public final List<BounceListener> listeners = new CopyOnWriteArrayList<>();
    private BounceProgressListener progressListener;
    private boolean passedEnd;

    public BounceController() {
        this.spring = v.c().a().a(SPRING_CONFIG).a(this);
    }

    public void setProgressListener(BounceProgressListener listener) {
        this.progressListener = listener;
    }

    /** A step of the spring. */
    @Override
    public void a(e spring) {
        float progress = (float) spring.d.a;
        if (progress >= spring.h) {
            this.passedEnd = true;
        }
        if (this.progressListener != null) {
            this.progressListener.onBounceProgress(progress, this.passedEnd);
        }
    }

    /** The spring came to rest. */
    @Override
    public void b(e spring) {
        this.passedEnd = false;
        for (BounceListener listener : this.listeners) {
            listener.onBounceFinished();
        }
    }

    /** The spring started to move. */
    @Override
    public void c(e spring) {
        this.passedEnd = false;
    }
}
