package com.bririnix.video.live.ui.streaming;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.video.live.livewith.logging.LiveWithLogger;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.dialog.DismissListener;
import com.dalnera.ui.list.ListScrollDelegate;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import com.dalnera.ui.widget.searchedittext.SearchEditTextListener;
import com.dalnera.user.account.User;
import com.dalnera.user.api.recipients.RecipientsResponse;

import java.util.List;
import java.util.Set;

/**
 * The broadcaster's live-with invite sheet: the viewers who asked to join, the viewers watching and
 * suggested people, of whom the broadcaster checks one and taps Done to invite them (a
 * PendingInvitesEvent). Both lists are polled while the sheet shows; a search looks people up and
 * keeps the ones picked from its results pinned at the top. In invite-only mode the sheet shows
 * just the invite prompt. It is the invite screen that the recipient rows (InviteFragment) and the
 * lifecycle util (IgLiveWithInviteFragment) name too.
 */
public class LiveBroadcastFragment extends BaseFragment implements ListScrollDelegate {
    public static final String ARG_BROADCAST_ID = "LiveBroadcastFragment.BROADCAST_ID";
    public static final String ARG_INVITE_ONLY = "LiveBroadcastFragment.INVITE_ONLY";

    /** The sheet's search bar: the field typed into. */
    static final class SearchBar {
        final SearchEditText searchText;

        SearchBar(SearchEditText searchText) {
            this.searchText = searchText;
        }
    }

    /** The users picked from search results (the adapter's pinned users) and whether that changed. */
    static final class Selection {
        final Set<User> selectedUsers;
        boolean changed;

        Selection(Set<User> selectedUsers) {
            this.selectedUsers = selectedUsers;
        }

        void setChanged(boolean changed) {
            this.changed = changed;
        }
    }

    /** The session the requests go out with. */
    UserSession context;
    UserSession userSession;
    String broadcastId;
    boolean inviteOnly;
    PanelMode mode = PanelMode.INVITE;
    /** Set by the close button before leaving, so the sheet is not taken for dismissed by Done. */
    boolean leavingScreen;
    LiveWithLogger inviteLogger;
    InviteListAdapter adapter;
    Selection selection;
    List<User> viewerList;
    List<User> requestList;

    View inviteView;
    View viewersPanel;
    View recipientsPanel;
    View emptyState;
    View emptyView;
    View keyboardView;
    View inviteButton;
    ListView listView;
    GradientSpinner spinner;
    SearchEditText searchField;
    SearchEditText searchBox;
    SearchBar searchBar;
    /** The search listener that looks people up (RecipientFetcher) as the text changes. */
    SearchEditTextListener delegate;
    /** Told when the sheet closes (it leaves the screen, not when the screen goes away). */
    DismissListener dismissListener;

    /** Runs the polls: viewersTraceId reloads the viewers, requestsTraceId the join requests. */
    final Handler perfTraceId = new Handler(Looper.getMainLooper());
    final Runnable viewersTraceId = new FirstRefreshTask(this);
    final Runnable requestsTraceId = new SecondRefreshTask(this);

    /** Makes the sheet for a broadcast of the given session. */
    public static LiveBroadcastFragment newInstance(String userId, String broadcastId, boolean inviteOnly) {
        Bundle args = new Bundle();
        args.putString("AuthHelper.USER_ID", userId);
        args.putString(ARG_BROADCAST_ID, broadcastId);
        args.putBoolean(ARG_INVITE_ONLY, inviteOnly);
        LiveBroadcastFragment fragment = new LiveBroadcastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getModuleName() {
        return "live_with_invite";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.userSession = UserSessionManager.instance.getSession(args.getString("AuthHelper.USER_ID"));
        this.context = this.userSession;
        this.broadcastId = args.getString(ARG_BROADCAST_ID);
        this.inviteOnly = args.getBoolean(ARG_INVITE_ONLY, false);
        this.inviteLogger = new LiveWithLogger(this, this.broadcastId, this.userSession.user.pk);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.iglive_invite_fragment, container, false);
        this.inviteView = view.findViewById(R.id.iglive_invite_only);
        this.viewersPanel = view.findViewById(R.id.iglive_invite_search_container);
        this.listView = (ListView) view.findViewById(R.id.iglive_invite_list);
        this.recipientsPanel = this.listView;
        this.emptyState = view.findViewById(R.id.iglive_invite_empty);
        this.emptyView = this.emptyState;
        this.spinner = (GradientSpinner) view.findViewById(R.id.iglive_invite_spinner);
        this.searchField = (SearchEditText) view.findViewById(R.id.iglive_invite_search);
        this.searchBox = this.searchField;
        this.searchBar = new SearchBar(this.searchField);
        this.keyboardView = this.searchField;
        this.inviteButton = view.findViewById(R.id.iglive_invite_done);
        this.inviteButton.setOnClickListener(new InviteDoneClickListener(this));
        view.findViewById(R.id.iglive_invite_close).setOnClickListener(new CloseClickListener(this));
        this.adapter = new InviteListAdapter(getContext(), this);
        this.selection = new Selection(this.adapter.pinnedUsers);
        this.listView.setAdapter(this.adapter);
        this.delegate = new SearchEditTextListener() {
            @Override
            public void onSearchTextChanged(SearchEditText searchEditText, CharSequence text, int start, int before, int count) {
                search(searchEditText.getSearchString());
            }

            @Override
            public void onSearchSubmitted(SearchEditText searchEditText, String text) {
                search(text);
            }
        };
        this.searchField.listener = this.delegate;
        this.spinner.setVisibility(View.VISIBLE);
        this.spinner.startLoading(-1);
        this.adapter.rebuild(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted, so the polls start once the sheet counts as resumed.
        this.perfTraceId.post(this.viewersTraceId);
        this.perfTraceId.post(this.requestsTraceId);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.perfTraceId.removeCallbacks(this.viewersTraceId);
        this.perfTraceId.removeCallbacks(this.requestsTraceId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.dismissListener != null && isRemoving()) {
            this.dismissListener.onDismiss();
        }
        this.perfTraceId.removeCallbacksAndMessages(null);
        IgLiveWithInviteFragmentLifecycleUtil.cleanupReferences(this);
        this.inviteView = null;
        this.viewersPanel = null;
        this.recipientsPanel = null;
        this.emptyState = null;
        this.keyboardView = null;
        this.searchField = null;
        this.searchBox = null;
    }

    /** The end of the list needs no more loading: both lists come whole with every poll. */
    @Override
    public void onListEndReached() {
    }

    /** Looks people up for the typed text; an empty text shows the sections again. */
    final void search(String query) {
        if (this.adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(query)) {
            this.adapter.rebuild(true);
            return;
        }
        ApiRequest<RecipientsResponse> request = new RecipientFetcher(this).newRequest(query);
        request.callback = new com.dalnera.common.api.base.ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                if (adapter != null && searchField != null && TextUtils.equals(query, searchField.getSearchString())) {
                    adapter.setSuggestedUsers(((RecipientsResponse) result).users);
                    adapter.rebuild(false);
                }
            }
        };
        schedule(request);
    }

    public static InviteListAdapter getInviteAdapter(LiveBroadcastFragment fragment) {
        return fragment.adapter;
    }

    public static Selection selectionOf(LiveBroadcastFragment fragment) {
        return fragment.selection;
    }

    /** After a pick from search results, shows the sections again with the pick pinned on top. */
    public static void clearSearch(LiveBroadcastFragment fragment) {
        if (fragment.selection.changed) {
            fragment.selection.setChanged(false);
        }
        fragment.adapter.rebuild(true);
    }

    /** Loads the viewers (get_viewer_list); ViewersLoadCallback polls again when it finishes. */
    static void refreshFirst(LiveBroadcastFragment fragment) {
        fragment.scheduleList("live/%s/get_viewer_list/", new ViewersLoadCallback(fragment));
    }

    /** Loads the join requests; RequestsLoadCallback polls again when it finishes. */
    static void refreshSecond(LiveBroadcastFragment fragment) {
        fragment.scheduleList("live/%s/get_join_requests/", new RequestsLoadCallback(fragment));
    }

    private void scheduleList(String pathFormat, com.dalnera.common.api.base.ApiCallback callback) {
        // Polls stop while the sheet is paused; onResume starts them again.
        if (this.broadcastId == null || this.adapter == null || !isResumed()) {
            return;
        }
        ApiRequest<RecipientsResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.setPath(pathFormat, new Object[]{this.broadcastId});
        request.responseHandler = new JsonResponseHandler<>(RecipientsResponse.class);
        ApiRequest<RecipientsResponse> call = request.build();
        call.callback = callback;
        schedule(call);
    }

    /** The first list has come: the spinner goes and the list shows. */
    static void dismissLoading(LiveBroadcastFragment fragment) {
        if (fragment.spinner != null) {
            fragment.spinner.stopLoading();
            fragment.spinner.setVisibility(View.GONE);
        }
    }

    /** Redraws the sections; with nothing to show the adapter puts up the empty state. */
    static void showEmptyIfNeeded(LiveBroadcastFragment fragment) {
        if (fragment.adapter != null) {
            fragment.adapter.rebuild(true);
        }
    }

    /** Done is on only while someone is checked (in INVITE mode; otherwise it just closes). */
    static void refreshSectionState(LiveBroadcastFragment fragment) {
        if (fragment.inviteButton != null) {
            fragment.inviteButton.setEnabled(fragment.mode != PanelMode.INVITE || !fragment.adapter.checkedUsers.isEmpty());
        }
    }
}
