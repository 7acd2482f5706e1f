/*
 * Reports a tap on a carousel card by passing the card's position, fixed when the listener was
 * made, to FeedCallbackDelegate.logNetEgo between a pair of trace markers.
 */
package com.bririnix.mainfeed.cards;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.mainfeed.feedloader.FeedCallbackDelegate;

final class NetegoImageClickListener implements View.OnClickListener {
  final FeedCallbackDelegate callback;
  final int position;

  NetegoImageClickListener(FeedCallbackDelegate callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  public final void onClick(View view) {
    // Profilo trace markers around the click handling
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 715575299);
    callback.logNetEgo(position);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 232544915, traceId);
  }
}
