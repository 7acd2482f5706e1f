package com.bririnix.newsfeed.adapters;

import android.content.Context;

import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.netego.carousel.CarouselSession;
import com.bririnix.netego.carousel.NetegoCarouselAdapter;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.listener.FollowListener;
import com.dalnera.user.ui.row.UserRowAdapter;
import com.dalnera.user.view.row.UserRowDelegate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The suggested users of the discover-people list: one row per user whose username or full name
 * holds the search filter, with the suggestion carousel (netego unit) at its position among them.
 */
public final class SuggestedUsersAdapter extends SectionedAdapter implements FollowListener {
    private final UserRowAdapter userRow;
    private final NetegoCarouselAdapter netegoRow;
    public final List<User> users = new ArrayList<>();
    public final Set<String> userIds = new HashSet<>();
    /** Users whose rows were seen, so that each is logged once. */
    public final Set<User> loggedUsers = new HashSet<>();
    /** Users followed from this list: their rows go once their follow state comes back. */
    public final Set<User> removableUsers = new HashSet<>();
    public NetegoFeedItem netegoItem;
    /** The row index of the carousel among the users, or -1 for none. */
    public int netegoPosition = -1;
    private String filter;

    public SuggestedUsersAdapter(Context context, UserSession userSession, UserRowDelegate callback, CarouselSession carouselSession, com.dalnera.common.analytics.intf.AnalyticsSession analytics) {
        this.userRow = new UserRowAdapter(context, userSession, callback, false);
        this.netegoRow = new NetegoCarouselAdapter(context, carouselSession, userSession, analytics);
        init(this.userRow, this.netegoRow);
    }

    @Override
    public boolean containsUser(String userId) {
        return this.userIds.contains(userId) || (this.netegoItem != null && this.netegoItem.containsUser(userId));
    }

    /** Shows only the users whose username or full name holds the filter (null or empty: all). */
    public void setFilter(String filter) {
        this.filter = filter == null ? null : filter.trim().toLowerCase(Locale.getDefault());
        updateRows(this);
    }

    private boolean matches(User user) {
        if (this.filter == null || this.filter.isEmpty()) {
            return true;
        }
        return (user.username != null && user.username.toLowerCase(Locale.getDefault()).contains(this.filter))
                || (user.fullName != null && user.fullName.toLowerCase(Locale.getDefault()).contains(this.filter));
    }

    /** Rebuilds the rows from users, the filter and the carousel. */
    public static void updateRows(SuggestedUsersAdapter adapter) {
        adapter.clear();
        adapter.userIds.clear();
        boolean carouselShown = adapter.netegoItem == null || adapter.netegoItem.suggestions.isEmpty() || adapter.netegoPosition < 0;
        int row = 0;
        for (User user : adapter.users) {
            adapter.userIds.add(user.pk);
            if (!adapter.matches(user)) {
                continue;
            }
            if (!carouselShown && row == adapter.netegoPosition) {
                adapter.addModel(adapter.netegoItem, adapter.netegoRow);
                carouselShown = true;
            }
            adapter.addModel(user, adapter.userRow);
            row++;
        }
        if (!carouselShown) {
            adapter.addModel(adapter.netegoItem, adapter.netegoRow);
        }
        adapter.notifyDataChanged();
    }
}
