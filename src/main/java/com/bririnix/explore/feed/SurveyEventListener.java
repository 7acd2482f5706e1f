/*
 * On each explore event, asks the survey prompter whether to show a survey for the fragment's user
 * session. When the event carries media, it then updates the adapter's item for the event key with
 * that media and view mode.
 */
package com.bririnix.explore.feed;

import com.bririnix.explore.layout.ViewMode;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.survey.prompt.SurveyPrompter;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class SurveyEventListener implements EventReceiver {

    final TopicalExploreFragment owner;

    SurveyEventListener(TopicalExploreFragment fragment) {
        owner = fragment;
    }

    @Override
   public final void onEvent(final Event event) {
        final ExploreEvent exploreEvent = (ExploreEvent) event;
        TopicalExploreFragment fragment = owner;
        String itemId = exploreEvent.key;
        FeedItem feedItem = exploreEvent.media;
        ViewMode mode = exploreEvent.category;
        SurveyPrompter.maybeShowSurvey(fragment.getActivity(), fragment.userSession, "900759630073733");
        // Events without media still reach the survey check but leave the adapter unchanged.
        if (feedItem != null) {
            fragment.adapter.updateItemForKey(itemId, feedItem, mode);
        }
    }
}
