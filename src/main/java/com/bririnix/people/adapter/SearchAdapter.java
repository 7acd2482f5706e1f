/*
 * Shows user search results as a sectioned list of matched users without actions, a no-results
 * message and a load-more row. getFilter builds a SearchFilter that fills users and searching and
 * then calls updateItems to rebuild the rows. The tags passed in go to the filter, which leaves
 * out users already in them.
 */
package com.bririnix.people.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Filter;
import android.widget.Filterable;

import com.bririnix.android.R;
import com.bririnix.people.adapter.filter.SearchFilter;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.model.people.PeopleTag;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.DefaultLoadMoreController;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.user.account.User;
import com.dalnera.user.view.row.UserRowDelegate;

import java.util.ArrayList;
import java.util.List;

public final class SearchAdapter
        extends SectionedAdapter
        implements Filterable {

    private final UserSession userSession;
    private final UserAdapter userAdapter;
    private final NoResultsAdapter noResultsAdapter;
    private final LoadMoreAdapter loadMoreAdapter;
    private final LoadMoreController loadMoreController;
    public final List<User> users;
    /**
     * Set by the filter to whether the last query text was non-empty. It decides whether an empty
     * result shows the no-results row.
     */
    public boolean searching;

    private final Resources resources;
    private final List<PeopleTag> peopleTags;

    private Filter filter;

    public SearchAdapter(Context context, UserSession aUserSession,
            UserRowDelegate listener, List<PeopleTag> aPeopleTags) {

        userSession = aUserSession;
        userAdapter = new UserAdapter(context, userSession, listener, false);
        noResultsAdapter = new NoResultsAdapter(context);
        loadMoreAdapter = new LoadMoreAdapter(context);
        initSections(new AdapterSection[] { userAdapter, noResultsAdapter, loadMoreAdapter });

        loadMoreController = new DefaultLoadMoreController();

        resources = context.getResources();

        users = new ArrayList<User>();

        peopleTags = aPeopleTags;
    }

    /**
     * Rebuilds all rows from users and searching, then refreshes the list. A search matching two
     * users gives rows for index 0 and index 1, plus a load-more row if the controller shows one.
     * A search matching nobody gives only the no-results row. With no query and no users, at most
     * the load-more row appears.
     */
    public static void updateItems(SearchAdapter adapter) {

        adapter.clearItems();
        if (adapter.searching && adapter.users.isEmpty()) {
            adapter.addItem(adapter.resources.getString(R.string.no_users_found),
                    adapter.noResultsAdapter);
        } else {
            for (int i = 0; i < adapter.users.size(); i++) {
                // Each user's index is passed as the row state, and UserAdapter hands it on to the
                // row binder.
                adapter.addItemWithState(adapter.users.get(i), i, adapter.userAdapter);
            }
            if (adapter.loadMoreController.isLoadMoreVisible()) {
                adapter.addItem(adapter.loadMoreController, adapter.loadMoreAdapter);
            }
        }
        adapter.updateListView();
    }

    @Override
    public final Filter getFilter() {
        // The filter is created once and reused, so every call returns the same instance.
        if (filter == null) {
            filter = new SearchFilter(userSession, this, peopleTags);
        }
        return filter;
    }
}
