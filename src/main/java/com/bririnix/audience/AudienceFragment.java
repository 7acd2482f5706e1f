/*
 * Shows one tab of the close friends list and applies each row toggle at once. onCreate picks the
 * session, entry point and tab from the arguments and builds the adapter for that tab.
 * onCreateView stacks the list under an empty text, an error text and a spinner. onViewCreated
 * shows the spinner and fetches the tab's users, and MemberFetchCallback receives the answer. A
 * toggle updates the shared SelectionModel, posts set_besties with add or remove, and stores the
 * selection's size as the member count.
 */
package com.bririnix.audience;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.user.account.User;
import com.dalnera.user.api.response.UserListResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The close friends list of the logged-in user on one of its tabs: the members, or the people
 * suggested for it. Each row's button adds the person to the list or takes them off, at once on
 * the server; a tap on a row opens the person's profile.
 */
public final class AudienceFragment extends BaseFragment implements AudienceCallbacks {
    /** How many rows each tab got from the server, as last fetched. */
    static final class ListStats {
        int memberCount;
        int suggestionCount;
    }

    /**
     * The rows read this selection through getSelection. onUserToggled changes it before the
     * server is told, so the row flips at once.
     */
    final SelectionModel selection = new SelectionModel();
    /** The people shown on the suggestions tab. */
    final Set<User> suggestedUsers = new HashSet<>();
    final ListStats listStats = new ListStats();
    AudienceSection section;
    private AudienceEntryPoint entryPoint;
    private UserSession userSession;
    private AudienceListAdapter adapter;
    /**
     * This field also tells whether the views exist: setEmptyState does nothing while it is null.
     */
    ListView recyclerView;
    View emptyView;
    View loadingView;
    View errorView;

    @Override
    public String getModuleName() {
        // The module name follows the tab, so the two tabs are reported apart. Any section other
        // than SUGGESTIONS counts as members.
        return section == AudienceSection.SUGGESTIONS ? "audience_list_suggestions" : "audience_list_members";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The arguments must hold the user id, because getArguments() is read without a null
        // check. The entry point may be missing, in which case settings is sent as the source. A
        // missing section means MEMBERS.
        userSession = UserSessionManager.instance.getSession(arguments.getString(AudienceController.ARG_USER_ID));
        entryPoint = (AudienceEntryPoint) arguments.getSerializable(AudienceController.ARG_ENTRY_POINT);
        section = (AudienceSection) arguments.getSerializable(AudienceController.ARG_SECTION);
        if (section == null) {
            section = AudienceSection.MEMBERS;
        }
        // The adapter is told which list its rows come from, SUGGESTION or MEMBER, matching the
        // tab.
        SelectionSource source = section == AudienceSection.SUGGESTIONS ? SelectionSource.SUGGESTION : SelectionSource.MEMBER;
        adapter = new AudienceListAdapter(getContext(), source, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The FrameLayout stacks the list and the three state views in the same space.
        // setEmptyState decides which of them is seen over the list.
        FrameLayout root = new FrameLayout(inflater.getContext());
        recyclerView = new ListView(inflater.getContext());
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView);
        // These texts are added after the list, so they draw above it. They start visible and are
        // hidden by the LOADING state set in onViewCreated.
        emptyView = centeredText(root, getString(R.string.no_users_found));
        errorView = centeredText(root, getString(R.string.network_error));
        ProgressBar spinner = new ProgressBar(inflater.getContext());
        root.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = spinner;
        return root;
    }

    private static View centeredText(FrameLayout root, String text) {
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner is shown before the request is built, and it covers the time until
        // MemberFetchCallback gets the answer.
        setEmptyState(this, EmptyState.LOADING);
        ApiRequest<UserListResponse> request = new ApiRequest<>(userSession);
        request.method = HttpMethod.GET;
        // The path follows the tab: the suggestions or the current members, both read with a plain
        // GET.
        request.path = section == AudienceSection.SUGGESTIONS ? "friendships/besties_suggestions/" : "friendships/besties/";
        request.responseHandler = new JsonResponseHandler<>(UserListResponse.class);
        ApiRequest<UserListResponse> task = request.build();
        task.callback = new MemberFetchCallback(this);
        schedule(task);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FavoritesListFragmentLifecycleUtil.cleanupReferences(this);
    }

    /** Shows the users as the rows of this tab; pagingToken names the page after them. */
    void showUsers(List<User> users, String pagingToken) {
        // Only the suggestions tab keeps its users in suggestedUsers. Because it is a set, a
        // repeated user is held once there, though every entry of users still gets a row below.
        if (section == AudienceSection.SUGGESTIONS) {
            suggestedUsers.clear();
            suggestedUsers.addAll(users);
        }
        adapter.clearItems();
        String label = section == AudienceSection.SUGGESTIONS ? adapter.allSuggestionsText : adapter.recentlyAddedText;
        for (int i = 0; i < users.size(); i++) {
            // Each row gets its position and the tab's label as its extra. For example, the first
            // suggestion gets IndexedLabel(0, allSuggestionsText).
            adapter.addItemWithExtra(users.get(i), new IndexedLabel(i, label), adapter.rowRenderer);
        }
        adapter.refreshRows();
        // Only an empty answer changes the shown state here. When there are rows, the state is
        // left as it was.
        if (users.isEmpty()) {
            setEmptyState(this, EmptyState.EMPTY);
        }
    }

    /** Shows the one view of the state (spinner, empty text or error) over the list, or none. */
    static void setEmptyState(AudienceFragment fragment, EmptyState state) {
        // The views are null until onCreateView has made them, and calls before then are ignored.
        if (fragment.recyclerView == null) {
            return;
        }
        // Each view is visible only for its own state. For example, EMPTY shows the empty text and
        // hides the spinner and the error. Any other state hides all three.
        fragment.loadingView.setVisibility(state == EmptyState.LOADING ? View.VISIBLE : View.GONE);
        fragment.emptyView.setVisibility(state == EmptyState.EMPTY ? View.VISIBLE : View.GONE);
        fragment.errorView.setVisibility(state == EmptyState.ERROR ? View.VISIBLE : View.GONE);
    }

    @Override
    public SelectionModel getSelection() {
        return selection;
    }

    @Override
    public void onUserClicked(User user) {
        BackStackRequest request = new BackStackRequest(getFragmentManager());
        // Opens the tapped user's profile by pk on this fragment's back stack.
        request.fragment = ProfileNavigation.getInstance().createProfileFragment(userSession, user.pk);
        request.commit(BackStackTransition.PUSH);
    }

    /**
     * Adds the user to the list or takes them off: the row changes at once and the server is told;
     * the member count kept for the audience controller follows.
     */
    @Override
    public void onUserToggled(UserRowViewHolder holder, User user, boolean checked, SelectionSource source, int position, String key) {
        // The selection changes first, so the row and any selection listeners update before the
        // request is even built.
        selection.toggle(user, checked, source, key, position);
        ApiRequest<UserListResponse> request = new ApiRequest<>(userSession);
        request.method = HttpMethod.POST;
        request.path = "friendships/set_besties/";
        // One param carries the user's pk, and it is named add or remove according to the new
        // check state.
        request.addParam(checked ? "add" : "remove", user.pk);
        // Without an entry point, the source is sent as settings. Otherwise the enum's toString is
        // sent, which is the constant's name (such as SELF_PROFILE) and not its value field.
        request.addParam("source", entryPoint == null ? "settings" : entryPoint.toString());
        request.responseHandler = new JsonResponseHandler<>(UserListResponse.class);
        request.signed = true;
        schedule(request.build());
        // The count is written right away, before the server answers. For example, with three
        // people selected, checking a fourth stores 4, which AudienceController.hasMembers then
        // reads.
        AnalyticsPrefs.getInstance(userSession).prefs.edit()
                .putInt(AudienceController.MEMBER_COUNT_KEY, selection.selectedUsers.size()).apply();
    }
}
