/*
 * Turns each page update from a user source into a flat list of rows: an optional no-results text
 * row, one row per user, and an optional trailing searching row. onChanged clears and rebuilds
 * every row on each update and then calls refreshRows. getItemId gives the fixed rows ids 0 to 3
 * and gives each user an id tied to its pk, so ids survive rebuilds and hasStableIds can report
 * true.
 */
package com.bririnix.audience;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.cache.store.PageObserver;
import com.bririnix.cache.store.PageSource;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.ui.rowbinder.LoadingRowBinder;
import com.dalnera.ui.rowbinder.LoadingRowModel;
import com.dalnera.ui.rowbinder.LoadingRowState;
import com.bririnix.people.adapter.NoResultsAdapter;
import com.dalnera.user.account.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AudienceListAdapter extends SectionedAdapter implements PageObserver<List<User>> {

    private final String noUsersText;
    public final String allSuggestionsText;
    public final String recentlyAddedText;
    private final int placeholderColor;
    private final String searchingText;
    private final NoResultsAdapter textBinder;
    private final LoadingRowBinder loadingBinder;
    /**
     * Single instances reused for the searching row; onChanged overwrites their fields on each
     * busy update, and getItemId finds that row by equality with searchingRowBinder.
     */
    private final LoadingRowModel searchingRowBinder;
    private final LoadingRowState moreRowBinder;
    public final CloseFriendsSectionAdapter headerBinder;
    public final UserRowRenderer rowRenderer;
    /** The source the rows were last built from; the loading row's retry refreshes it. */
    PageSource<List<User>> source;

    // Stable ids for user rows; ids 0-3 are reserved for the fixed rows
    private final Map<String, Long> stableIdByKey = new HashMap<>();
    /**
     * Reverse of stableIdByKey. Both maps are only ever added to, so a user who drops out of the
     * list and comes back keeps its earlier id.
     */
    private final Map<Long, String> keyByStableId = new HashMap<>();
    private long nextStableId = 4;

    public AudienceListAdapter(Context context, SelectionSource selectionSource, AudienceCallbacks audienceCallbacks) {
        noUsersText = context.getString(R.string.no_users_found);
        allSuggestionsText = context.getString(R.string.close_friends_list_all_suggestions);
        recentlyAddedText = context.getString(R.string.close_friends_list_recently_added);
        placeholderColor = android.support.v4.content.ContextCompat.getColor(context, R.color.grey_5);
        searchingText = context.getString(R.string.searching);

        rowRenderer = new UserRowRenderer(selectionSource, audienceCallbacks);
        headerBinder = new CloseFriendsSectionAdapter();
        textBinder = new NoResultsAdapter(context);
        loadingBinder = new LoadingRowBinder(context, new ProfileHeaderViews(this));
        moreRowBinder = new LoadingRowState();
        searchingRowBinder = new LoadingRowModel();

        setBinders(rowRenderer, headerBinder, textBinder, loadingBinder);
    }

    @Override
    public final void onChanged(PageSource<List<User>> source) {
        this.source = source;
        clearItems();

        List<User> items = source.getValue();
        int cursor = 0;

        // Empty state
        if (!source.getQuery().isEmpty() && !source.isBusy() && items.isEmpty()) {
            addItem(noUsersText, textBinder);
            cursor++;
        }

        // Rows
        for (User user : items) {
            // The no-results row is added only when items is empty, so cursor here always equals
            // the user's index in items, e.g. the third user gets position 2.
            IndexedLabel labeler = new IndexedLabel(cursor, source.getTag());
            addItemWithExtra(user, labeler, rowRenderer);
            cursor++;
        }

        // "Searching" row
        if (source.isBusy()) {
            searchingRowBinder.text = searchingText;
            searchingRowBinder.textColor = placeholderColor;
            moreRowBinder.loading = true;
            addItemWithExtra(searchingRowBinder, moreRowBinder, loadingBinder);
        }

        refreshRows();
    }

    @Override
    public final long getItemId(int position) {
        Object item = getItem(position);

        // Fixed rows are matched by equals before the User branch; the two section-header strings
        // get ids 2 and 3.
        if (noUsersText.equals(item)) {
            return 0L;
        }
        if (searchingRowBinder.equals(item)) {
            return 1L;
        }
        if (allSuggestionsText.equals(item)) {
            return 2L;
        }
        if (recentlyAddedText.equals(item)) {
            return 3L;
        }
        if (item instanceof User) {
            User u = (User) item;
            Long id = stableIdByKey.get(u.pk);
            // The first sighting of a pk takes the next counter value: pks a, b, then a again give
            // 4, 5, 4.
            if (id == null) {
                id = Long.valueOf(nextStableId++);
                stableIdByKey.put(u.pk, id);
                keyByStableId.put(id, u.pk);
            }
            return id.longValue();
        }
        // Any model other than the four fixed rows and User fails here.
        throw new IllegalStateException("unexpected model type");
    }

    @Override
    public final boolean hasStableIds() {
        // True holds because every id above comes from the row's content, not its position.
        return true;
    }

}
