/*
 * On a click over the proxy layout, tells the start-up performance tracer that the screen switched
 * to this tab, then posts a task that removes this listener from the layout.
 */
package com.bririnix.mainactivity;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.perf.AppStartPerformanceTracer;
import com.bririnix.navigation.MainTab;
import com.dalnera.ui.widget.proxy.ProxyFrameLayout;

final class ProxyClickListener implements View.OnClickListener {
  final MainActivity activity;
  final MainTab tab;
  final ProxyFrameLayout layout;

  ProxyClickListener(MainActivity activity, MainTab tab, ProxyFrameLayout proxyFrameLayout) {
    this.activity = activity;
    this.tab = tab;
    this.layout = proxyFrameLayout;
  }

  @Override
  public final void onClick(View view) {
    int traceCookie = Logger.a(a.b, 1, 948362666);
    
    AppStartPerformanceTracer.getInstance().onScreenSwitch(this.tab);
    // The listener passed is this one, so later clicks stop reaching the tracer; the removal runs
    // as a posted task, not inside this callback.
    this.layout.post(new RemoveClickListenerRunnable(this, this));
    
    Logger.a(a.b, 2, 1816667483, traceCookie);
  }
}
