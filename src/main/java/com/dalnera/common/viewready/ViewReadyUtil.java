package com.dalnera.common.viewready;

import android.support.v4.app.Fragment;
import android.view.ViewTreeObserver;

import com.dalnera.common.viewpoint.ViewpointContainer;

/**
 * Runs work once a screen's list has first been drawn (its rows laid out and on screen), such as
 * logging what the user first sees.
 */
public final class ViewReadyUtil {
    private ViewReadyUtil() {
    }

    /** Told once, before the first draw of the list, when its rows are laid out. */
    public interface ViewReadyListener {
        void onViewReady(ViewpointContainer container);
    }

    /**
     * Calls the listener before the list's first draw, unless the fragment has left its activity
     * by then.
     */
    public static void runOnFirstDraw(final Fragment fragment, final ViewpointContainer container,
                                      final ViewReadyListener listener) {
        container.addPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                container.removePreDrawListener(this);
                if (fragment.isAdded()) {
                    listener.onViewReady(container);
                }
                return true;
            }
        });
    }
}
