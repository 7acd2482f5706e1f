package com.bririnix.newsfeed.adapters;

import android.content.Context;

import com.dalnera.service.session.UserSession;

/**
 * A story list whose rows report to reminder callbacks: a long press on a row asks them whether
 * the story's options may show (FeedItemLongClickListener2).
 */
public abstract class FeedAdapterHost extends StoryOwner {
    public final ReminderItemCallbacks callbacks;

    protected FeedAdapterHost(Context context, UserSession session, ReminderItemCallbacks callbacks) {
        super(context, session);
        this.callbacks = callbacks;
    }
}
