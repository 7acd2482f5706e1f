/*
 * Remembers the page of the last event received, starting at 0; any event that is not a
 * PageChangedEvent throws ClassCastException.
 */
package com.bririnix.mainfeed.cards;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

public final class PageChangedListener implements EventReceiver {
  public int page = 0;

  @Override
  public final void onEvent(Event event) {
    page = ((PageChangedEvent) event).page;
  }
}
