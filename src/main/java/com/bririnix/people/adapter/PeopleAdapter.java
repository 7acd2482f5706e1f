/*
 * Sets up a sectioned list with user rows that show action controls, a no-results row and a
 * load-more row. Their data lives in the fields held here. The fields are public so that outside
 * code can fill users, read resources and drive the load-more controller.
 */
package com.bririnix.people.adapter;

import android.content.Context;
import android.content.res.Resources;

import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.DefaultLoadMoreController;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.user.account.User;
import com.dalnera.user.view.row.UserRowDelegate;

import java.util.ArrayList;
import java.util.List;

public final class PeopleAdapter
        extends SectionedAdapter {

    public final UserAdapter userAdapter;
    public final NoResultsAdapter noResultsAdapter;
    public final LoadMoreAdapter loadMoreAdapter;
    public final LoadMoreController loadMoreController;
    public final List<User> users;
    public final Resources resources;

    public boolean loading;

    public PeopleAdapter(Context context, UserSession userSession,
            UserRowDelegate listener) {

        // The true flag makes these user rows show actions; the search list passes false.
        userAdapter = new UserAdapter(context, userSession, listener, true);
        noResultsAdapter = new NoResultsAdapter(context);
        loadMoreAdapter = new LoadMoreAdapter(context);
        // Registers the three sections that items can later be added against.
        initSections(new AdapterSection[] { userAdapter, noResultsAdapter, loadMoreAdapter });

        loadMoreController = new DefaultLoadMoreController();

        resources = context.getResources();

        users = new ArrayList<User>();
    }
}
