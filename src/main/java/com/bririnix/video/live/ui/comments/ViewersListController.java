/*
 * Drives a bottom sheet that lists either a live broadcast's viewers or the viewers who can be
 * invited as co-broadcasters. show inflates the sheet's views on first use, configures them for
 * the chosen ViewerListType and starts a fetch. ViewersFetchCallback merges each result into the
 * shared UserSearchAdapter and, through ReloadViewersRunnable, keeps fetching while the sheet
 * shows. hide passes 0.0 to spring's b, and the b override that later sees 0.0 hides the container
 * and clears the list, the selection and the search. The listener classes in this package read and
 * change this controller's package-private fields directly.
 */
package com.bririnix.video.live.ui.comments;

import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.video.live.api.LiveApi;
import com.bririnix.video.live.guest.GuestEligibility;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.StringUtils;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import com.dalnera.ui.widget.searchedittext.SearchEditTextListener;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.FollowController;

import java.util.Collections;

public final class ViewersListController implements com.facebook.l.h, SearchEditTextListener {
    private View container;
    public final IgLiveBaseCaptureFragment host;
    private TextView inviteDescription;
    public View rootView;
    private final ViewStub stub;
    private FollowController followController;
    /**
     * Created on the constructing thread's looper; ViewersFetchCallback hands it each
     * ReloadViewersRunnable.
     */
    final Handler handler = new Handler();
    /**
     * Overwritten by every show call, so callbacks that read it later, such as the invite
     * callbacks, see the type of the latest show.
     */
    public ViewerListType viewerListType = ViewerListType.BROADCAST_VIEWERS;
    public final UserSession session;
    /**
     * True from the moment show starts a fetch until ViewersFetchCallback.onFinish runs; while it
     * is set, show starts no second fetch.
     */
    boolean isLoading;
    TextView titleView;
    TextView doneButton;
    TextView emptyView;
    View loadingSpinner;
    TextView inviteButton;
    public UserSearchAdapter adapter;
    public final BaseFragment activity;
    /**
     * show passes 1.0 and hide passes 0.0 to its b method; the b override below treats 0.0 as
     * fully hidden.
     */
    private com.facebook.l.e spring;
    SearchEditText searchEditText;
    /**
     * Holds the last normalized search text, which ViewersFetchCallback reapplies after each
     * reload.
     */
    String searchString;
    View searchButton;
    final GuestEligibility liveCoBroadcastApi;

    public ViewersListController(UserSession userSession, BaseFragment fragment, View rootView, IgLiveBaseCaptureFragment host, GuestEligibility guestEligibility) {
        this.session = userSession;
        this.activity = fragment;
        // The sheet is inflated from this stub on the first show, so most view fields stay null
        // until then.
        this.stub = (ViewStub) rootView.findViewById(R.id.iglive_viewers_list_stub);
        this.rootView = rootView;
        this.spring = com.facebook.l.v.c().a().a(this).a(com.facebook.l.f.b(1.0d, 10.0d));
        this.host = host;
        this.liveCoBroadcastApi = guestEligibility;
    }

    /**
     * False before the first show and after the b override sets the container GONE. hide alone
     * does not change it, so it stays true while the sheet closes.
     */
    public final boolean isShowing() {
        return this.container != null && this.container.getVisibility() == View.VISIBLE;
    }

    public final void hide() {
        this.spring.b(0.0d);
        // Also closes the keyboard that the search field may have opened.
        DisplayUtil.hideKeyboard(this.rootView);
    }

    /**
     * Calling show while the list is showing acts as a toggle and hides it, ignoring broadcastId. The list
     * type is still overwritten first.
     */
    public final void show(String broadcastId, ViewerListType viewerListType) {
        this.viewerListType = viewerListType;
        if (isShowing()) {
            hide();
        } else {
            // One-time setup: the listeners and the adapter created here are reused by every later
            // show.
            if (this.container == null) {
                this.container = this.stub.inflate();
                this.rootView.findViewById(R.id.dismiss_view_background).setOnTouchListener(new DismissOnTouchListener(this));
                // Must follow inflate because it reads the container's layout params; 0 gives a
                // top margin of half the screen height and no bottom margin.
                updateListMargins(0);
                this.titleView = (TextView) this.container.findViewById(R.id.iglive_viewers_list_title);
                this.emptyView = (TextView) this.container.findViewById(R.id.iglive_no_viewers);
                this.doneButton = (TextView) this.container.findViewById(R.id.iglive_viewers_list_close_button);
                this.doneButton.setOnClickListener(new CloseViewersClickListener(this));
                this.adapter = new UserSearchAdapter(this.activity.getContext(), this, this.liveCoBroadcastApi, this.session);
                ((ListView) this.container.findViewById(R.id.iglive_viewers_list)).setAdapter(this.adapter);
                this.loadingSpinner = this.container.findViewById(R.id.viewers_list_loading_spinner);
                // Starts below the root's bottom edge so that the sheet rises into view.
                this.container.setY(this.rootView.getBottom());
                this.inviteButton = (TextView) this.rootView.findViewById(R.id.invite_button);
                this.inviteDescription = (TextView) this.rootView.findViewById(R.id.iglive_invite_description);
                // Without permission 1, the invite button gets no click listener.
                if (this.liveCoBroadcastApi.isAllowed(1)) {
                    this.inviteButton.setOnClickListener(new InviteButtonClickListener(this));
                }
                this.searchButton = this.rootView.findViewById(R.id.search_button);
                this.searchEditText = (SearchEditText) this.rootView.findViewById(R.id.search_edit_text);
                this.searchEditText.setClearButtonColorFilter(ColorFilters.forColor(this.rootView.getResources().getColor(R.color.grey_5)));
                this.searchButton.setOnClickListener(new SearchButtonClickListener(this));
            }
            Resources resources = this.rootView.getResources();
            // Both branches set the same flags and views, so no setting carries over from the
            // previous type.
            switch (this.viewerListType) {
                case BROADCAST_VIEWERS:
                    this.doneButton.setText(resources.getString(R.string.done));
                    this.titleView.setText(resources.getString(R.string.live_broadcast_viewers_list_title));
                    this.adapter.markCurrentUser = true;
                    this.adapter.showPrivateUsers = true;
                    this.adapter.rowAdapter.isSelectionMode = false;
                    this.inviteButton.setVisibility(View.GONE);
                    this.inviteDescription.setVisibility(View.GONE);
                    this.searchButton.setVisibility(View.GONE);
                    break;
                case INVITABLE_CO_BROADCASTERS:
                    this.titleView.setText(resources.getString(R.string.live_broadcast_inviteable_guest_list_title));
                    this.doneButton.setText(resources.getString(R.string.cancel));
                    this.adapter.markCurrentUser = false;
                    this.adapter.showPrivateUsers = false;
                    this.adapter.rowAdapter.isSelectionMode = true;
                    this.inviteButton.setVisibility(View.VISIBLE);
                    this.inviteDescription.setVisibility(View.VISIBLE);
                    this.searchButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled type");
            }
            // Resets the header without animation, leaving any search mode from the last session.
            animateContents(false);
            this.spring.b(1.0d);
            this.container.setVisibility(View.VISIBLE);
            // While a fetch is in flight, no new fetch starts and this call's broadcastId goes
            // unused.
            if (!this.isLoading) {
                this.isLoading = true;
                this.loadingSpinner.setVisibility(View.VISIBLE);
                fetchViewers(broadcastId);
            }
            DisplayUtil.hideKeyboard(this.rootView);
        }
    }

    public final void showFollowSheet(User user) {
        // Created once and reused for later sheets.
        if (this.followController == null) {
            this.followController = new FollowController(this.activity.getContext(), this.session);
        }
        // AdapterRefreshCallback redraws the list after a follow change so that follow states stay
        // current.
        this.followController.show(user, new AdapterRefreshCallback(this), "InstaVideoViewers", false, true);
    }

    /**
     * Places the sheet from the value at updatedSpring.d.a. With root height 2000 and container
     * height 800, a value of 1.0 gives y = 1200, the sheet fully in view. A value of 0.0 gives y =
     * 2000, just below the root.
     */
    @Override
    public final void a(com.facebook.l.e updatedSpring) {
        double position = this.container.getHeight() * updatedSpring.d.a;
        this.container.setY((float) (this.rootView.getHeight() - position));
    }

    @Override
    public final void c(com.facebook.l.e updatedSpring) {
    }

    @Override
    public final void d(com.facebook.l.e updatedSpring) {
    }

    /**
     * Tears down only when the value is exactly 0.0, the value hide passes, so the next show
     * starts from an empty list with no selection.
     */
    @Override
    public final void b(com.facebook.l.e updatedSpring) {
        if (updatedSpring.d.a == 0.0d) {
            this.container.setVisibility(View.GONE);
            this.loadingSpinner.setVisibility(View.GONE);
            this.inviteButton.setVisibility(View.GONE);
            this.adapter.allUsers.clear();
            this.adapter.selectedUserIds.clear();
            UserSearchAdapter.refreshRows(this.adapter);
            this.searchEditText.setText("");
        }
    }

    /**
     * Each fetch gets its own ViewersFetchCallback carrying broadcastId, which the reload runnable
     * uses to fetch the same broadcast again.
     */
    final void fetchViewers(String broadcastId) {
        ApiRequest request = LiveApi.getViewerList(this.session, broadcastId);
        request.callback = new ViewersFetchCallback(this, broadcastId);
        this.activity.schedule(request);
    }

    /**
     * Enables the invite button only when exactly one user is selected.
     */
    public final void updateInviteButton() {
        int size = Collections.unmodifiableSet(this.adapter.selectedUserIds).size();
        boolean atMostOne = size <= 1;
        if (atMostOne) {
            if (size == 0) {
                this.inviteButton.setEnabled(false);
            } else {
                this.inviteButton.setEnabled(true);
            }
            return;
        }
        // More than one selected id breaks the single-selection rule that InviteCheckboxListener
        // keeps by clearing before each add, so this throws.
        throw new IllegalArgumentException();
    }

    /**
     * Reads the text from the field rather than from the parameters, normalizes it, and filters at
     * once. This listener is attached only in search mode.
     */
    @Override
    public final void onSearchTextChanged(SearchEditText searchEditText, CharSequence text, int start, int before, int count) {
        this.searchString = StringUtils.normalize((CharSequence) this.searchEditText.getSearchString());
        this.adapter.applyFilter(this.searchString);
    }

    @Override
    public final void onSearchSubmitted(SearchEditText searchEditText, String text) {
    }

    /**
     * Leaves search mode: it shows the title and done button, and the search button only for the
     * invite list. It hides the search field and detaches this controller, so typing no longer
     * filters.
     */
    final void animateContents(boolean animate) {
        AnimationBuilder.show(animate, this.titleView, this.doneButton);
        if (this.viewerListType == ViewerListType.INVITABLE_CO_BROADCASTERS) {
            AnimationBuilder.show(animate, this.searchButton);
        }
        AnimationBuilder.hide(animate, this.searchEditText);
        this.searchEditText.listener = null;
    }

    /**
     * With a 1920-pixel screen and i = 300, the top margin is 960 - 300 = 660 and the bottom
     * margin is 300. The max keeps the top margin at 0 or more when i exceeds half the screen.
     */
    final void updateListMargins(int i) {
        // The cast requires the container's parent to give it FrameLayout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.container.getLayoutParams();
        int topMargin = (int) (DisplayUtil.getScreenHeight(this.rootView.getContext()) * 0.5f);
        if (i > 0) {
            topMargin = Math.max(0, topMargin - i);
        }
        layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, i);
        this.container.setLayoutParams(layoutParams);
    }
}
