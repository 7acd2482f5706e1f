package com.bririnix.mainfeed.cards;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber2;

public final class PageChangedListener implements EventSubscriber2 {
  /**
   * Starts at page 0 until a PageChangedEvent arrives.
   */
  public int page = 0;

  @Override
  public final void onEvent(Event event) {
    page = ((PageChangedEvent) event).page;
  }
}
