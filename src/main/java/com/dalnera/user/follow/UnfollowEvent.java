package com.dalnera.user.follow;

import com.dalnera.common.analytics.intf.AnalyticsRecord;
import com.dalnera.user.account.User;

/**
 * The analytics of an unfollow from a post's options: the tap on Unfollow, and the confirmation
 * dialog shown for a private account.
 */
public enum UnfollowEvent {
    BUTTON_TAPPED("unfollow_button_tapped"),
    DIALOG_IMPRESSION("unfollow_dialog_impression");

    private final String eventName;

    UnfollowEvent(String eventName) {
        this.eventName = eventName;
    }

    /** Logs the event for the user unfollowed. */
    public void log(User user) {
        AnalyticsRecord.create(this.eventName, null).addExtra("target_id", user.getPk()).log();
    }
}
