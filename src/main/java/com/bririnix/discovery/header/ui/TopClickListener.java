/*
 * Forwards a click on the top tab to the adapter's listener through showTop, between two Logger.a
 * calls.
 */
package com.bririnix.discovery.header.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class TopClickListener implements View.OnClickListener {

  final HeaderAdapter owner;

  TopClickListener(HeaderAdapter headerAdapter) {
    owner = headerAdapter;
  }

  @Override
  public final void onClick(View view) {
    // The cookie returned here is passed to the closing call, pairing the two.
    int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 61180299);
    owner.listener.showTop();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1649670534, traceCookie);
  }
}
