/*
 * Carries a carousel page index from CarouselScrollListener to event receivers.
 */
package com.bririnix.mainfeed.cards;

public class PageChangedEvent implements com.dalnera.common.events.Event {
  public int page;

  public PageChangedEvent(int page) {
    this.page = page;
  }
}
