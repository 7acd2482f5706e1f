/*
 * Drives a news-feed reminder by logging seen, click and dismiss events through ReminderLogger
 * with the NEWS_FEED source and routing button actions, while subclasses supply dismiss and
 * refreshReminder. The constructor builds a FollowEventListener bound to this presenter.
 * onViewCreated registers it on the shared EventBus and onDestroyView removes it, so those two
 * calls must come in pairs. FollowEventListener reads session and isPrivateAccount, and
 * ReminderRequestCallback reads fragment.
 */
package com.bririnix.newsfeed.adapters;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.bririnix.megaphone.MegaphoneListener;
import com.bririnix.megaphone.ReminderEvent;
import com.bririnix.megaphone.ReminderLogger;
import com.bririnix.megaphone.ReminderSource;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.ReminderAction;
import com.bririnix.megaphone.model.ReminderActionType;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.util.push.NotificationSettingsHelper;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.FollowChangedEvent;

public abstract class FeedReminderPresenter extends ViewModelBase implements MegaphoneListener {
	public final FragmentManager fragmentManager;
	public final BaseListFragment fragment;
	/**
	 * Kept as a single instance so onDestroyView unregisters the same object that onViewCreated
	 * registered.
	 */
	private final EventReceiver<? super FollowChangedEvent> followListener;
	public final UserSession session;
	/** The same session as session, under the name the business reminder's click listener reads. */
	public final UserSession userSession;
	/** The account type (true: business) saved as the business conversion flow opens. */
	public boolean previousAccountType;
	/**
	 * Holds the session user's privacy as it was at construction. FollowEventListener refreshes
	 * the reminder when this is false and a matching event's user is private.
	 */
	public boolean isPrivateAccount;
	
	public FeedReminderPresenter(BaseListFragment fragment, FragmentManager manager, UserSession session) {
		// The listener only stores this reference and reads session when events arrive, and events
		// start only after onViewCreated registers it.
		followListener = new FollowEventListener(this);
		
		this.fragment = fragment;
		this.fragmentManager = manager;
		this.session = session;
		this.userSession = session;
		this.isPrivateAccount = session.user.isPrivate();
	}
	
	public abstract void dismiss();
	
	public abstract void refreshReminder();

	@Override
	public final void onViewCreated(View view) {
		EventBus.instance.register(FollowChangedEvent.class, followListener);
	}

	@Override
	public final void onSeen(PagingInfo paging) {
		ReminderLogger.log(session, paging, ReminderEvent.SEEN, ReminderSource.NEWS_FEED);
	}

	@Override
	public final void onButtonClicked(PagingInfo paging, ReminderAction action) {
		// Logged for the push action, dismissals and opened links
		boolean shouldLog = true;
		// The key check runs before the type check, so a turn_on_push action opens notification
		// settings, dismisses and is logged whatever its type.
		if ("turn_on_push".equals(action.key)) {
			NotificationSettingsHelper.openSettings(fragment.getContext());
			dismiss();
		} else if (action.type != ReminderActionType.DISMISS) {
			String url = action.url;
			
			// A LINK with an empty or null url, or any type other than LINK and DISMISS, does
			// nothing and is not logged.
			if (action.type == ReminderActionType.LINK && !TextUtils.isEmpty(url)) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				fragment.startActivity(intent);
			} else {
				shouldLog = false;
			}
		}
		
		if (shouldLog) {
			if (action.type == ReminderActionType.DISMISS) {
				dismiss();
			}
			
			ReminderEvent event;
			
			// A non-null key wins, so a DISMISS action keyed "k" logs ReminderEvent.fromKey("k")
			// rather than DISMISSED.
			if (action.key != null) {
				event = ReminderEvent.fromKey(action.key);
			} else if (action.type == ReminderActionType.DISMISS) {
				event = ReminderEvent.DISMISSED;
			} else {
				event = ReminderEvent.CLICKED;
			}
			
			ReminderLogger.log(session, paging, event, ReminderSource.NEWS_FEED);
		}
	}

	public final void onBound(PagingInfo paging) {
	}

	@Override
	public final void onDismissClicked(PagingInfo paging) {
		dismiss();
		ReminderLogger.log(session, paging, ReminderEvent.DISMISSED, ReminderSource.NEWS_FEED);
	}

	@Override
	public final void onDestroyView() {
		EventBus.instance.unregister(FollowChangedEvent.class, followListener);
	}
}
