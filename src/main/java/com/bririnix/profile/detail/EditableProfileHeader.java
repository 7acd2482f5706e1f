package com.bririnix.profile.detail;

import android.os.Bundle;

import com.bririnix.newsfeed.events.NewsfeedUpdateEvent;
import com.dalnera.common.events.EventBus;

/**
 * The signed-in user's own profile: the profile screen whose header can be edited, with the
 * tagging tooltips and NUX, and which follows the news feed so that new activity about the user
 * (tags, follows) shows without a manual refresh.
 */
public class EditableProfileHeader extends ProfileFragment {
    public final NewsfeedHandler newsfeedHandler = new NewsfeedHandler();
    private final NewsfeedEventListener newsfeedListener = new NewsfeedEventListener(this);

    /** Refetches the profile when a news feed story is about it. */
    public final class NewsfeedHandler {
        public void update(Object item) {
            if (item != null && isResumed()) {
                refresh(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.instance.register(NewsfeedUpdateEvent.class, this.newsfeedListener);
    }

    @Override
    public void onDestroy() {
        EventBus.instance.unregister(NewsfeedUpdateEvent.class, this.newsfeedListener);
        super.onDestroy();
    }
}
