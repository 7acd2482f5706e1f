/*
 * Deferred task that removes one click listener from the click-listener list of the host
 * listener's proxy layout; ProxyClickListener posts it on that layout.
 */
package com.bririnix.mainactivity;

import android.view.View;

final class RemoveClickListenerRunnable implements Runnable {
  final ProxyClickListener host;
  final View.OnClickListener listener;

  RemoveClickListenerRunnable(ProxyClickListener proxyClickListener, View.OnClickListener onClickListener) {
    this.host = proxyClickListener;
    this.listener = onClickListener;
  }

  @Override
  public final void run() {
    ProxyClickListener proxyClickListener = this.host;
    proxyClickListener.layout.clickListeners.remove(this.listener);
  }
}
