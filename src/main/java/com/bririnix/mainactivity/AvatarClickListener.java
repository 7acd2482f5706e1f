/*
 * Click handler for a tab avatar that reports a screen switch to its tab to the app start tracer,
 * then posts a runnable to the layout.
 */
package com.bririnix.mainactivity;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.navigation.MainTab;
import com.bririnix.perf.AppStartPerformanceTracer;
import com.dalnera.ui.widget.proxy.ProxyFrameLayout;

final class AvatarClickListener implements View.OnClickListener {
    final MainTabActivity activity;
    final MainTab tab;
    final ProxyFrameLayout layout;

    AvatarClickListener(MainTabActivity activity, MainTab tab, ProxyFrameLayout layout) {
        this.activity = activity;
        this.tab = tab;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // The value returned here is passed into the closing call at the end, so the two calls
        // stay paired around the work.
        int traceManagerIndex = Logger.a(a.b, 1, 1436830311);
        AppStartPerformanceTracer.getInstance().onScreenSwitch(tab);
        // Posting defers the runnable until this click callback has returned; this listener is
        // given as both of its arguments.
        layout.post(new RemoveAvatarListenerRunnable(this, this));
        Logger.a(a.b, 2, 1980928583, traceManagerIndex);
    }
}
