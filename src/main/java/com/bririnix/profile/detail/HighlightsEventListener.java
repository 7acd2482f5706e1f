/*
 * Event receiver that drops a reel from the presenter's store when an updated reel arrives with no
 * items left.
 */
package com.bririnix.profile.detail;

import com.bririnix.reels.model.ReelUpdatedEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class HighlightsEventListener implements EventReceiver {
  final HighlightsPresenter presenter;

  HighlightsEventListener(HighlightsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onEvent(Event event) {
    // The cast assumes this listener is registered only for ReelUpdatedEvent, as onStart does.
    ReelUpdatedEvent dashboardPollType = (ReelUpdatedEvent) event;
    // An update that still has items returns early and leaves the store untouched.
    if (!dashboardPollType.reel.getItems().isEmpty()) {
      return;
    }
    this.presenter.reelsStore.removeReel(dashboardPollType.reel.id);
  }
}
