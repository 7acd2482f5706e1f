package com.bririnix.profile.detail;

import android.support.v4.app.Fragment;

import com.bririnix.accountswitch.adapter.AccountSwitcherAdapter;
import com.dalnera.prefs.user.UserPreferences;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;

import java.util.HashMap;
import java.util.Map;

/**
 * The account spinner of the own profile's action bar: the screen it sits on, the signed-in
 * session, the spinner's adapter (made when the bar is configured) and the unseen count of each
 * signed-in account, shown beside the accounts that are not the current one.
 */
public final class AccountSwitcherState {
    public final Fragment fragment;
    public final UserSession session;
    public AccountSwitcherAdapter adapter;
    /** Unseen count by user id, for the accounts that are signed in. */
    public final Map<String, Integer> badgeCounts = new HashMap<>();

    public AccountSwitcherState(Fragment fragment, UserSession session) {
        this.fragment = fragment;
        this.session = session;
    }

    /** Shows the accounts in the spinner again, with the counts known so far. */
    public void bindAccounts() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /** Reads the unseen count that each other signed-in account keeps and shows it. */
    public void fetchBadgeCounts() {
        this.badgeCounts.clear();
        for (User user : UserSessionManager.instance.getLoggedInUsers()) {
            if (!user.pk.equals(this.session.userId)) {
                this.badgeCounts.put(user.pk, UserPreferences.get(user.pk, "USER_PREFERENCES").getInt("direct_inbox_badge_count", 0));
            }
        }
        bindAccounts();
    }
}
