/*
 * Forwards a click on the most recent tab to the adapter's listener through showRecent, between
 * two Logger.a calls.
 */
package com.bririnix.discovery.header.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class RecentClickListener implements View.OnClickListener {

  final HeaderAdapter owner;

  RecentClickListener(HeaderAdapter headerAdapter) {
    owner = headerAdapter;
  }

  @Override
  public final void onClick(View view) {
    // The cookie returned here is passed to the closing call, pairing the two.
    int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 38205934);
    owner.listener.showRecent();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1750638604, traceCookie);
  }
}
