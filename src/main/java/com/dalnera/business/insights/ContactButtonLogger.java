/*
 * Records a tap on a contact button option as a feed analytics event. The sponsored info seeds the
 * builder, which is then given the viewer's pk, the profile owner's pk as target, the button's
 * type and the entry point. The built event goes to the shared forwarding logger.
 */
package com.dalnera.business.insights;

import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.user.account.User;

public final class ContactButtonLogger {

  public static void logContactButtonClick(ContactType button, User user, User artistUser, SponsoredInfo sponsoredInfo, String entryPoint) {
    FeedEventBuilder feedEventBuilder =
        new FeedEventBuilder("contact_button_option_click", sponsoredInfo);
    feedEventBuilder.targetUserId = artistUser.pk;
    feedEventBuilder.userId = user.pk;
    feedEventBuilder.buttonType = button.type;
    feedEventBuilder.entryPoint = entryPoint;
    AnalyticsEvent analyticsEvent = feedEventBuilder.build();
    ForwardingAnalyticsLogger.getInstance().logEvent(analyticsEvent);
  }
}
