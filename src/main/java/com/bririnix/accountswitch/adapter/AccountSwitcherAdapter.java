/*
 * Backs a spinner whose closed view always names the current signed-in account and whose drop-down
 * lists the signed-in accounts first, then the device's remembered accounts from items. The
 * constructor orders users so the session's account sits at index 0. Positions below users.size()
 * map to users, and later positions map into items. Choosing a row switches sessions only for a
 * signed-in account other than the first; the adapter then broadcasts the switch and moves the
 * spinner back to position 0.
 */
package com.bririnix.accountswitch.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririnix.profile.detail.AccountSwitcherState;
import com.dalnera.common.util.LocalBroadcasts;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.SavedAccount;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts of the own profile's title spinner: the signed-in accounts (the current one first,
 * the others with their unseen count) and then the accounts remembered on the device (items).
 * Picking another signed-in account makes it the current one.
 */
public final class AccountSwitcherAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener {
    private final AccountSwitcherState state;
    private final List<User> users = new ArrayList<>();
    private final UserSession session;
    /** Accounts remembered on the device, shown after the signed-in ones. */
    public final List<SavedAccount> items = new ArrayList<>();

    /**
     * loggedInUsers and session must not be null. session.userId is compared with each user's
     * getPk(), and the matching user is put at the front, so the current account becomes row 0.
     * When no user matches, the given order stays as it is.
     */
    public AccountSwitcherAdapter(AccountSwitcherState state, List<User> loggedInUsers, UserSession session) {
        this.state = state;
        this.session = session;
        for (User user : loggedInUsers) {
            if (session.userId.equals(user.getPk())) {
                this.users.add(0, user);
            } else {
                this.users.add(user);
            }
        }
    }

    @Override
    public int getCount() {
        return this.users.size() + this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // With 2 users and 3 items, position 1 gives users[1] and position 3 gives items[3 - 2] =
        // items[1].
        return position < this.users.size() ? this.users.get(position) : this.items.get(position - this.users.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView title = convertView instanceof TextView ? (TextView) convertView : newRow(parent.getContext());
        title.setTypeface(null, Typeface.BOLD);
        // The closed spinner shows the first user whatever position is selected, and an empty
        // string when there are no signed-in users.
        title.setText(this.users.isEmpty() ? "" : this.users.get(0).username);
        return title;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : newRow(parent.getContext());
        Object item = getItem(position);
        if (item instanceof User) {
            User user = (User) item;
            Integer count = this.state.badgeCounts.get(user.pk);
            row.setTypeface(null, position == 0 ? Typeface.BOLD : Typeface.NORMAL);
            // A positive unseen count follows the name after two spaces, so a count of 3 for
            // "alice" reads "alice  (3)". A missing or zero count shows the name alone.
            row.setText(count != null && count > 0 ? user.username + "  (" + count + ")" : user.username);
        } else {
            row.setTypeface(null, Typeface.NORMAL);
            row.setText(((SavedAccount) item).username);
        }
        return row;
    }

    private static TextView newRow(Context context) {
        TextView row = new TextView(context);
        // The row gets 12 density-independent pixels of padding on every side, rounded; at density
        // 2.0 that is 24 pixels.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            return;
        }
        // Rows of remembered accounts fall past users.size(), so selecting them switches nothing.
        if (position < this.users.size()) {
            // Sessions are kept under the user's getPk().
            UserSessionManager.instance.switchTo(this.users.get(position).getPk());
            // The main screen starts anew for the account now current (AccountSwitchController).
            LocalBroadcasts.send("LogoutManager.BROADCAST_POST_ACCOUNT_SWITCH");
        }
        // The spinner always shows the current account.
        parent.setSelection(0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
