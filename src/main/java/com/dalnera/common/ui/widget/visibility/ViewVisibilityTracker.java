package com.dalnera.common.ui.widget.visibility;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Follows the part of an activity's window that the user can see (it shrinks when the soft
 * keyboard or another window covers it) and tells the listeners each time it changes, so that
 * what counts as on screen can be worked out again. attach() starts following an activity,
 * detach() stops.
 */
public final class ViewVisibilityTracker implements ViewTreeObserver.OnGlobalLayoutListener {
    /** Told when the visible part of the window changes. */
    public interface Listener {
        void onVisibleFrameChanged(Rect visibleFrame);
    }

    public final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    public Activity activity;
    private View decorView;
    private final Rect visibleFrame = new Rect();

    public final void attach(Activity activity) {
        detach();
        this.activity = activity;
        if (activity != null && activity.getWindow() != null) {
            this.decorView = activity.getWindow().getDecorView();
            this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public final void detach() {
        if (this.decorView != null) {
            this.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            this.decorView = null;
        }
        this.visibleFrame.setEmpty();
    }

    @Override
    public final void onGlobalLayout() {
        if (this.decorView == null) {
            return;
        }
        Rect frame = new Rect();
        this.decorView.getWindowVisibleDisplayFrame(frame);
        if (!frame.equals(this.visibleFrame)) {
            this.visibleFrame.set(frame);
            for (Listener listener : this.listeners) {
                listener.onVisibleFrameChanged(new Rect(frame));
            }
        }
    }
}
