package com.bririnix.newsfeed.ads;

import android.support.v4.app.FragmentManager;

import com.bririnix.megaphone.ReminderEvent;
import com.bririnix.megaphone.ReminderLogger;
import com.bririnix.megaphone.ReminderSource;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.newsfeed.adapters.FeedReminderPresenter;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.service.session.UserSession;

/**
 * The reminders of the "You" tab (the reminder at its top, sticky notifications, the business
 * conversion row): dismissing one takes it out of the session's feed and the tab, refreshing
 * fetches the feed again.
 */
final class YouFeedReminderPresenter extends FeedReminderPresenter {
    private final NewsfeedYouFragment youFragment;

    YouFeedReminderPresenter(BaseListFragment fragment, NewsfeedYouFragment youFragment, FragmentManager manager, UserSession session) {
        super(fragment, manager, session);
        this.youFragment = youFragment;
    }

    @Override
    public void dismiss() {
        NewsfeedYouFragment tab = this.youFragment;
        tab.dataStore.pagingInfo = null;
        tab.adapter.items.clear();
        NewsfeedYouFragment.populateAdapter(tab);
    }

    @Override
    public void refreshReminder() {
        this.youFragment.refresh(true);
    }

    /** The reminder's main button: logged as a click, and the reminder goes. */
    @Override
    public void onPrimaryClicked(PagingInfo paging) {
        ReminderLogger.log(this.session, paging, ReminderEvent.CLICKED, ReminderSource.NEWS_FEED);
        dismiss();
    }
}
