/*
 * Edits the close friends list in batches. Rows come from the server's members merged with the
 * unsent local changes, or from the suggestions once the stored flag allows fetching them. Each
 * row toggle becomes a FriendSelection that, after an optional confirming dialog,
 * applyFavoriteChange turns into entries of pendingAdds or pendingRemoves and into the
 * SelectionModel; showRows then redraws the selected tab. commitChanges sends both sets in one
 * signed set_besties request and clears them on success. The tabs, flag and pending sets are state
 * shared by the static helpers and by listener classes given this fragment.
 */
package com.bririnix.audience;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.cache.store.PageSource;
import com.bririnix.cache.store.user.UserPageSources;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.search.SearchController;
import com.dalnera.ui.widget.search.SearchDelegate;
import com.dalnera.user.account.User;
import com.dalnera.user.api.response.UserListResponse;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

/**
 * The favorites (close friends) home: the list's members and the people suggested for it on two
 * tabs. Adding or removing a person is kept as a pending change, confirmed by a dialog the first
 * time, and sent to the server when the user taps Done. Search finds people who are not on the
 * list yet, and adds them once a dialog confirms it.
 */
public class SmallMediaRowHelper extends BaseFragment implements AudienceCallbacks {
    /**
     * refreshFavorites stores flagged under this preference key, and StoredFlag reads it back. It
     * reads false when it was never written.
     */
    private static final String FLAG_KEY = "favorites_home_show_suggestions";

    /** Whether the list is still being edited or its changes are being committed. */
    public static final class ListState {
        public static final int EDITING = 0;
        public static final int DONE = 1;
        /**
         * Only DONE lets finish leave the screen. A failed commit sets the status back to EDITING.
         */
        public int status = EDITING;
    }

    /** A stored yes/no setting of the screen: whether suggestions are shown under the members. */
    public static final class StoredFlag {
        private final SharedPreferences prefs;

        StoredFlag(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean isSet() {
            return this.prefs.getBoolean(FLAG_KEY, false);
        }
    }

    /** The two tabs over the list; the selected one is drawn bold and names the rows shown. */
    public final class Tabs {
        final TextView membersTab;
        final TextView suggestionsTab;
        /**
         * The tabs start on members. showRows and fetch's failure handler read this field to know
         * which rows are on screen.
         */
        AudienceSection section = AudienceSection.MEMBERS;

        Tabs(TextView membersTab, TextView suggestionsTab) {
            this.membersTab = membersTab;
            this.suggestionsTab = suggestionsTab;
        }

        /**
         * Marks the chosen tab as selected and fully opaque and the other at half alpha, then
         * redraws through the enclosing fragment's showRows, so a tab switch needs no new fetch.
         */
        public void selectSection(AudienceSection section) {
            this.section = section;
            this.membersTab.setSelected(section == AudienceSection.MEMBERS);
            this.suggestionsTab.setSelected(section == AudienceSection.SUGGESTIONS);
            this.membersTab.setAlpha(section == AudienceSection.MEMBERS ? 1.0f : 0.5f);
            this.suggestionsTab.setAlpha(section == AudienceSection.SUGGESTIONS ? 1.0f : 0.5f);
            showRows();
        }
    }

    public UserSession userSession;
    public final ListState listState = new ListState();
    /**
     * Decides whether suggestions are fetched. It is read from the stored flag in onCreate and
     * written back by each refreshFavorites; while it is false, the suggestions list is cleared
     * instead of fetched.
     */
    public boolean flagged;
    /**
     * Each get() builds a new StoredFlag over the session's analytics preferences, so a read sees
     * the value last stored.
     */
    public Provider<StoredFlag> flagStore;
    public Tabs tabs;
    public SearchController searchController;
    public View searchContainer;
    public ListView listView;
    public AudienceListAdapter adapter;
    public View emptyView;
    public View headerView;
    public View footerView;
    public View tabContainer;
    public View userSearchView;
    public BackStackRequest backStackRequest;

    /**
     * Holds the members as this screen shows them: the server list plus pending adds, less pending
     * removes. Its order is the order of the rows on the members tab.
     */
    final SelectionModel selection = new SelectionModel();
    /**
     * Holds the suggestions in server order. refreshFavorites empties it whenever it runs with the
     * flag off.
     */
    final List<User> suggestedUsers = new ArrayList<>();
    /** The changes not yet sent: people added to and taken off the list. */
    private final Set<User> pendingAdds = new LinkedHashSet<>();
    private final Set<User> pendingRemoves = new LinkedHashSet<>();

    @Override
    public String getModuleName() {
        return "favorites_home";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is looked up by the user id that AudienceController puts in the arguments.
        // The fragment must be opened with arguments, since getArguments() is read without a null
        // check.
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString(AudienceController.ARG_USER_ID));
        final SharedPreferences prefs = AnalyticsPrefs.getInstance(this.userSession).prefs;
        this.flagStore = new Provider<StoredFlag>() {
            @Override
            public StoredFlag get() {
                return new StoredFlag(prefs);
            }
        };
        // The flag is read only here. Later values of flagged reach the preferences through
        // refreshFavorites.
        this.flagged = this.flagStore.get().isSet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout frame = new FrameLayout(context);
        LinearLayout root = new LinearLayout(context);
        frame.addView(root);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView header = new TextView(context);
        String description = getString(R.string.close_friends_list_description);
        String learnMore = getString(R.string.learn_more);
        SpannableString headerText = new SpannableString(description + " " + learnMore);
        // The link span covers only the learn-more words, starting one past the description to
        // skip the space. For a 20-character description and a 10-character learn-more text, the
        // span runs from 21 to 31.
        headerText.setSpan(new FavoritesHomeLinkSpan(this), description.length() + 1, headerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        header.setText(headerText);
        // Without LinkMovementMethod, the TextView would not pass taps to the clickable span.
        header.setMovementMethod(LinkMovementMethod.getInstance());
        header.setPadding(32, 24, 32, 24);
        this.headerView = header;
        root.addView(header);

        LinearLayout tabRow = new LinearLayout(context);
        TextView membersTab = tabView(context, getString(R.string.close_friends_badge_label));
        membersTab.setOnClickListener(new MembersTabClickListener(this));
        TextView suggestionsTab = tabView(context, getString(R.string.close_friends_list_all_suggestions));
        suggestionsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab is switched before any dialog, so the list at once shows the suggestions
                // held. With the flag off, refreshFavorites has cleared them, so the empty text
                // shows.
                tabs.selectSection(AudienceSection.SUGGESTIONS);
                // Suggestions are fetched only once the user asks to see them.
                if (!flagged) {
                    // The event carries a null selection, because no person is added or removed
                    // through this dialog. OK goes to ToggleFlagDialogListener and Cancel goes to
                    // DismissDialogListener.
                    new AlertDialog.Builder(getContext()).setMessage(R.string.close_friends_list_all_suggestions)
                            .setPositiveButton(R.string.ok, new ToggleFlagDialogListener(new ShowMoreEvent(SmallMediaRowHelper.this, null)))
                            .setNegativeButton(R.string.cancel, new DismissDialogListener(SmallMediaRowHelper.this))
                            .show();
                }
            }
        });
        // A width of 0 with weight 1 on both tabs splits the row into equal halves, whatever the
        // label lengths.
        tabRow.addView(membersTab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        tabRow.addView(suggestionsTab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        this.tabContainer = tabRow;
        root.addView(tabRow);

        TextView search = tabView(context, getString(R.string.search));
        // A tap on this label is handled by SearchRevealClickListener, while the typed queries
        // reach searchController below.
        search.setOnClickListener(new SearchRevealClickListener(this));
        this.searchContainer = search;
        root.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.listView = new ListView(context);
        this.adapter = new AudienceListAdapter(context, SelectionSource.MEMBER, this);
        this.listView.setAdapter(this.adapter);
        // A height of 0 with weight 1 gives the list whatever height the header, tabs, search
        // label, empty text and Done button leave in the column.
        root.addView(this.listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        TextView empty = new TextView(context);
        empty.setText(R.string.no_users_found);
        empty.setGravity(Gravity.CENTER);
        // The empty text stays hidden until showRows finds no rows or a fetch for the shown tab
        // fails. The same view shows both texts.
        empty.setVisibility(View.GONE);
        this.emptyView = empty;
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button done = new Button(context);
        done.setText(R.string.done);
        done.setOnClickListener(new FavoritesDoneClickListener(this));
        this.footerView = done;
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Tabs is made last, after the adapter and emptyView exist, because selectSection calls
        // showRows, which uses both. onViewCreated relies on tabs being set here.
        this.tabs = new Tabs(membersTab, suggestionsTab);
        // The search bar over the screen: the server's people for the query, less the members and
        // the suggestions.
        AudienceListAdapter results = new AudienceListAdapter(context, SelectionSource.SEARCH, this);
        final PageSource<List<User>> source = UserPageSources.create(this.userSession, new LoaderHelper(context, getLoaderManager()),
                "favorites_search", new FavoritesUserSearchProvider(this), null, new ExcludeMembersPredicate(this), false);
        // The results adapter observes the page source, so each load's users become its rows.
        source.setObserver(results);
        // Every delegate hook does nothing except onQueryChanged, which loads the source for each
        // new query. The bar is placed with zero vertical offset.
        this.searchController = new SearchController(getActivity(), frame, results, new SearchDelegate() {
            @Override
            public float getVerticalOffset(SearchController bar, int state) {
                return 0.0f;
            }

            @Override
            public void onScroll(SearchController bar, float offset, float progress, int state) {
            }

            @Override
            public void onStateChange(SearchController bar, int newState, int previousState) {
            }

            @Override
            public void onSearchModeChanged(SearchController bar, boolean searching) {
            }

            @Override
            public boolean onSearchCancel(SearchController bar) {
                return false;
            }

            @Override
            public void onQueryChanged(String query) {
                source.load(query);
            }

            @Override
            public void onSearchEnded() {
            }
        }, true);
        // Registered so that the search controller receives this fragment's lifecycle events.
        registerLifecycleListener(this.searchController);
        this.userSearchView = this.searchController.views.overlay;
        return frame;
    }

    private static TextView tabView(Context context, String text) {
        TextView tab = new TextView(context);
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        // Only vertical padding is set, in raw pixels. The tabs and the search label share this
        // look.
        tab.setPadding(0, 24, 0, 24);
        return tab;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.backStackRequest = new BackStackRequest(getFragmentManager());
        // Selecting the members tab draws the rows held so far, which are none on a first open,
        // before anything is fetched. refreshFavorites then fills them in as answers arrive.
        this.tabs.selectSection(AudienceSection.MEMBERS);
        refreshFavorites(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FavoritesHomeFragmentLifecycleUtil.cleanupReferences(this);
    }

    /**
     * Keeps the flag as it now stands and fetches the members, and the suggestions when they are
     * shown, again from the server.
     */
    public static void refreshFavorites(final SmallMediaRowHelper fragment) {
        // The flag is stored before fetching, so its current value is what the next open of the
        // screen reads in onCreate.
        AnalyticsPrefs.getInstance(fragment.userSession).prefs.edit().putBoolean(FLAG_KEY, fragment.flagged).apply();
        // The members and suggestions fetches run independently. Each answer redraws through
        // showRows, which draws only the selected tab, so the order in which they return does not
        // change what is shown.
        fetch(fragment, "friendships/besties/", AudienceSection.MEMBERS);
        if (fragment.flagged) {
            fetch(fragment, "friendships/besties_suggestions/", AudienceSection.SUGGESTIONS);
        } else {
            // With the flag off, nothing is fetched for suggestions and the held list is emptied,
            // so the suggestions tab shows the empty text.
            fragment.suggestedUsers.clear();
        }
    }

    private static void fetch(final SmallMediaRowHelper fragment, String path, final AudienceSection section) {
        ApiRequest<UserListResponse> request = new ApiRequest<>(fragment.userSession);
        request.method = HttpMethod.GET;
        request.path = path;
        request.responseHandler = new JsonResponseHandler<>(UserListResponse.class);
        ApiRequest<UserListResponse> task = request.build();
        task.callback = new ApiCallback<UserListResponse>() {
            @Override
            public void onSuccess(UserListResponse response) {
                // Unsent local edits are laid over the server's answer. For example, with server
                // members [A, B], B in pendingRemoves and C in pendingAdds, the list becomes [A,
                // C], with added people appended at the end.
                if (section == AudienceSection.MEMBERS) {
                    List<User> members = new ArrayList<>(response.users);
                    members.removeAll(fragment.pendingRemoves);
                    for (User added : fragment.pendingAdds) {
                        if (!members.contains(added)) {
                            members.add(added);
                        }
                    }
                    // loadMembers drops duplicates and notifies the selection's listeners, so
                    // anything bound to the selection updates too.
                    fragment.selection.loadMembers(members);
                } else {
                    fragment.suggestedUsers.clear();
                    fragment.suggestedUsers.addAll(response.users);
                }
                fragment.showRows();
            }

            @Override
            public void onFail(ApiError<UserListResponse> error) {
                // An error shows only when the failed fetch is for the tab on screen and the views
                // exist. A failure on the other tab shows nothing.
                if (fragment.emptyView != null && fragment.tabs != null && fragment.tabs.section == section) {
                    ((TextView) fragment.emptyView).setText(R.string.network_error);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
            }
        };
        fragment.schedule(task);
    }

    /** Draws the rows of the selected tab. */
    void showRows() {
        // Before onCreateView there is no adapter or tabs, so an early fetch answer draws nothing.
        if (this.adapter == null || this.tabs == null) {
            return;
        }
        boolean members = this.tabs.section == AudienceSection.MEMBERS;
        // The members tab draws a copy of the selection's order, while the suggestions tab draws
        // the held list itself.
        List<User> users = members ? new ArrayList<>(this.selection.orderedUsers) : this.suggestedUsers;
        String label = members ? this.adapter.recentlyAddedText : this.adapter.allSuggestionsText;
        this.adapter.clearItems();
        for (int i = 0; i < users.size(); i++) {
            // Each row gets its index and the tab's label as its extra. For example, the third
            // member gets IndexedLabel(2, recentlyAddedText).
            this.adapter.addItemWithExtra(users.get(i), new IndexedLabel(i, label), this.adapter.rowRenderer);
        }
        this.adapter.refreshRows();
        ((TextView) this.emptyView).setText(R.string.no_users_found);
        this.emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies a confirmed change: the selected friends join the list and the pending ones leave
     * it, locally; Done sends the changes.
     */
    public static void applyFavoriteChange(SmallMediaRowHelper fragment, FriendSelection change) {
        // An added person is first taken out of pendingRemoves, and a removed one out of
        // pendingAdds, so each person is in at most one set and the latest action wins. For
        // example, removing A and then adding A again leaves A only in pendingAdds.
        for (User user : change.selectedFriends) {
            fragment.pendingRemoves.remove(user);
            fragment.pendingAdds.add(user);
            // The selection is toggled with MEMBER as the source, no key and position 0, whichever
            // row the change came from.
            fragment.selection.toggle(user, true, SelectionSource.MEMBER, null, 0);
        }
        for (User user : change.pendingFriends) {
            fragment.pendingAdds.remove(user);
            fragment.pendingRemoves.add(user);
            fragment.selection.toggle(user, false, SelectionSource.MEMBER, null, 0);
        }
        fragment.showRows();
    }

    /** Sends the pending changes and, once the list is done, leaves the screen. */
    public static void commitChanges(final SmallMediaRowHelper fragment) {
        // When nothing is pending, no request is sent; only the same exit check runs as after a
        // successful send.
        if (fragment.pendingAdds.isEmpty() && fragment.pendingRemoves.isEmpty()) {
            finish(fragment);
            return;
        }
        ApiRequest<UserListResponse> request = new ApiRequest<>(fragment.userSession);
        request.method = HttpMethod.POST;
        request.path = "friendships/set_besties/";
        // Both sets go in one request as comma-joined ids, built by joinIds.
        request.addParam("add", joinIds(fragment.pendingAdds));
        request.addParam("remove", joinIds(fragment.pendingRemoves));
        request.addParam("source", "favorites_home");
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<>(UserListResponse.class);
        ApiRequest<UserListResponse> task = request.build();
        task.callback = new ApiCallback<UserListResponse>() {
            @Override
            public void onSuccess(UserListResponse response) {
                fragment.pendingAdds.clear();
                fragment.pendingRemoves.clear();
                // The stored member count becomes the selection's size, which is the list as this
                // screen shows it, for AudienceController.hasMembers to read.
                AnalyticsPrefs.getInstance(fragment.userSession).prefs.edit()
                        .putInt(AudienceController.MEMBER_COUNT_KEY, fragment.selection.selectedUsers.size()).apply();
                finish(fragment);
            }

            @Override
            public void onFail(ApiError<UserListResponse> error) {
                // On failure the pending sets are kept, so a later commit sends the same changes
                // again. The dialog is shown only while the fragment has a context.
                fragment.listState.status = ListState.EDITING;
                if (fragment.getContext() != null) {
                    new AlertDialog.Builder(fragment.getContext()).setMessage(R.string.network_error)
                            .setPositiveButton(R.string.ok, new DismissDialogListener(fragment)).show();
                }
            }
        };
        fragment.schedule(task);
    }

    private static void finish(SmallMediaRowHelper fragment) {
        // The screen is left through the activity's back press only when the status is DONE and
        // the fragment still has an activity.
        if (fragment.listState.status == ListState.DONE && fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    /**
     * Joins the ids in the set's insertion order. For example, users with pk 11 and then 42 give
     * 11,42.
     */
    private static String joinIds(Set<User> users) {
        StringBuilder ids = new StringBuilder();
        for (User user : users) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(user.pk);
        }
        return ids.toString();
    }

    // AudienceCallbacks: the rows of the list.

    @Override
    public SelectionModel getSelection() {
        return this.selection;
    }

    @Override
    public void onUserClicked(User user) {
        // Opens the tapped person's profile on top of this screen.
        BackStackRequest request = new BackStackRequest(getFragmentManager());
        request.fragment = ProfileNavigation.getInstance().createProfileFragment(this.userSession, user.pk);
        request.commit(BackStackTransition.PUSH);
    }

    /**
     * A row's button: the first add and the first removal are confirmed by a dialog that explains
     * them; later ones apply at once.
     */
    @Override
    public void onUserToggled(UserRowViewHolder holder, User user, boolean checked, SelectionSource source, int position, String key) {
        // A toggle becomes a one-person FriendSelection. Checked puts the user in selectedFriends,
        // giving counts of 1 and 0; unchecked puts the user in pendingFriends, giving counts of 0
        // and 1.
        FriendSelection change = new FriendSelection();
        (checked ? change.selectedFriends : change.pendingFriends).add(user);
        change.selectedCount = change.selectedFriends.size();
        change.pendingCount = change.pendingFriends.size();
        // Search rows skip the seen flags and always ask. Cancel has no listener, so cancelling
        // applies nothing.
        if (source == SelectionSource.SEARCH) {
            // A person found by search is added, or taken off again, once the dialog confirms it.
            new AlertDialog.Builder(getContext())
                    .setTitle(checked ? R.string.add_to_close_friends : R.string.remove_from_close_friends)
                    .setMessage(user.username)
                    .setPositiveButton(R.string.ok, checked ? new ConfirmFavoriteDialogListener(this, change)
                            : new ConfirmItemDialogListener(new ShowMoreEvent(this, change)))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            return;
        }
        SharedPreferences prefs = AnalyticsPrefs.getInstance(this.userSession).prefs;
        // Adding and removing each have their own seen flag, so the two explaining dialogs are
        // tracked apart. A flag that was never written reads false, so the dialog shows.
        boolean seen = prefs.getBoolean(checked ? "seen_favorite_dialog" : "seen_unfavorite_dialog", false);
        if (seen) {
            applyFavoriteChange(this, change);
            return;
        }
        // The same listener handles both buttons and can tell them apart by the which argument it
        // receives.
        DialogInterface.OnClickListener listener = checked
                ? new FavoriteActionDialogListener(this, change)
                : new UnfavoriteDialogListener(this, change);
        new AlertDialog.Builder(getContext())
                .setTitle(checked ? R.string.add_to_close_friends : R.string.remove_from_close_friends)
                .setMessage(R.string.close_friends_list_description)
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.cancel, listener)
                .show();
    }
}
