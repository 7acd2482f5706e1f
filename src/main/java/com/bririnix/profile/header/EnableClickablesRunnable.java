/*
 * Posted as a runnable, it switches the ViewSwitcher back to its first child and then makes the
 * first count views clickable again.
 */
package com.bririnix.profile.header;

import android.view.View;
import android.widget.ViewSwitcher;

public final class EnableClickablesRunnable implements Runnable {
    final int count;
    final ViewSwitcher switcher;
    final View[] views;

    public EnableClickablesRunnable(ViewSwitcher viewSwitcher, int count, View[] views) {
        switcher = viewSwitcher;
        this.count = count;
        this.views = views;
    }

    @Override
    public final void run() {
        switcher.setDisplayedChild(0);
        // Only the first count entries are touched. Count must not exceed views.length, or the
        // loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < count; i++) {
            views[i].setClickable(true);
        }
    }
}
