package com.bririnix.direct.model;

import com.bririnix.android.R;

/**
 * What happened to a visual (raven) message, as the server names it in lower case ("raven_opened"),
 * with the string that tells the sender.
 */
public enum RavenEvent {
    RAVEN_DELIVERED(R.string.direct_story_action_log_sent),
    RAVEN_OPENED(R.string.direct_story_action_log_opened),
    RAVEN_REPLAYED(R.string.direct_story_action_log_replayed),
    RAVEN_SCREENSHOT(R.string.direct_story_action_log_screenshot),
    RAVEN_CANNOT_DELIVER(R.string.direct_story_action_log_failed);

    public final int stringResId;
    /** The same string, as the action list names it. */
    public final int labelResId;

    RavenEvent(int stringResId) {
        this.stringResId = stringResId;
        this.labelResId = stringResId;
    }
}
