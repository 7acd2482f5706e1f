/*
 * Resolves the session, the cached reel and its view model from the arguments, then builds two
 * pagers bound to the same view model: thumbnails on top and viewer pages below, both opened at
 * the requested item. The viewer rows call back into the dashboard to hide viewers or multi-author
 * stories, open a poll's voters, share poll results or open a story. Each of these schedules a
 * request on the fragment and rebuilds the affected rows. Upload listeners are kept in a map so
 * onDestroyView can detach them.
 */
package com.bririnix.reels.fragment;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.reels.dashboard.DashboardAdapter;
import com.bririnix.reels.dashboard.DashboardListAdapter;
import com.bririnix.reels.dashboard.ViewerActionListener;
import com.bririnix.reels.dashboard.ViewerHolder;
import com.bririnix.reels.api.ReelViewersResponse;
import com.bririnix.reels.model.ReelAggregate;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.LoadTask;
import com.dalnera.common.task.TaskCallback;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.creation.capture.session.CaptureSettings;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;
import com.dalnera.util.media.MediaFileHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The owner's dashboard of one of their reels: a strip of the reel's items on top ({@link #viewPager},
 * thumbnails from {@link DashboardAdapter}) and, below, one page per item with its viewers
 * ({@link #listAdapter}, pages from {@link DashboardListAdapter}). The two pagers follow each other.
 * Viewers are fetched per item, page by page; uploads still pending show their progress.
 */
public class ReelDashboardFragment extends BaseFragment implements ViewerActionListener {
    public static final String ARG_REEL_ID = "ReelDashboardFragment.ARGUMENTS_KEY_REEL_ID";
    public static final String ARG_ITEM_ID = "ReelDashboardFragment.ARGUMENTS_KEY_ITEM_ID";
    public static final String ARG_CLOSE_ON_RESELECT = "ReelDashboardFragment.ARGUMENTS_KEY_CLOSE_ON_RESELECT";
    /** Set once the owner dismisses the multi-author megaphone (ReelViewersAdapter reads it). */
    static final String MULTI_AUTHOR_DISMISSED = "dismissed_multi_author_story_viewers_list_megaphone";

    public UserSession userSession;
    public CachedReel reel;
    public ReelViewModel viewModel;
    public CaptureSettings analyticsModule;
    public ReelAudienceHelper audienceHelper;
    /**
     * Keyed by pending upload. Each entry is detached from its media and the map emptied when the
     * view is destroyed.
     */
    public final Map<PendingMedia, UploadProgressListener> progressListeners = new HashMap<PendingMedia, UploadProgressListener>();

    public DashboardAdapter dashboardAdapter;
    public DashboardListAdapter viewersAdapter;
    public DashboardPager viewPager;
    public DashboardPager listAdapter;
    public View loadingSpinner;
    public View emptyView;
    public View scrollView;
    public View headerView;
    public View footerView;
    public View swipeRefresh;

    @Override
    public String getModuleName() {
        return "reel_dashboard";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.userSession = UserSessionManager.instance.getSession(args.getString("AuthHelper.USER_ID"));
        // The reel is taken from the session's cache. If the id is not there, reel and viewModel
        // stay null, and the screen shows its empty view.
        this.reel = ReelCache.getInstance(userSession).reels.get(args.getString(ARG_REEL_ID));
        this.audienceHelper = new ReelAudienceHelper(userSession);
        this.analyticsModule = new CaptureSettings();
        if (reel != null) {
            this.viewModel = new ReelViewModel(reel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Thumbnails are a quarter of the screen wide and 16:9 tall. On a 1080 px wide screen each
        // is 270 px wide, and the strip is 270 * 16 / 9 = 480 px high.
        int thumbWidth = getResources().getDisplayMetrics().widthPixels / 4;
        dashboardAdapter = new DashboardAdapter(thumbWidth, 16f / 9f, this);
        // Both adapters read the same view model, so a refresh of it reaches the thumbnails and
        // the viewer pages alike.
        dashboardAdapter.dashboardData = viewModel;
        viewPager = new DashboardPager(getContext());
        viewPager.setAdapter(dashboardAdapter);
        headerView = viewPager;
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (thumbWidth * 16f / 9f)));

        viewersAdapter = new DashboardListAdapter(userSession, this, this, null, new com.bririnix.reels.ads.StoriesInsightsSettings(), false);
        viewersAdapter.items = viewModel;
        listAdapter = new DashboardPager(getContext());
        listAdapter.setAdapter(viewersAdapter);
        scrollView = listAdapter;
        FrameLayout body = new FrameLayout(getContext());
        body.addView(listAdapter);
        swipeRefresh = body;
        ProgressBar spinner = new ProgressBar(getContext());
        loadingSpinner = spinner;
        body.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView empty = new TextView(getContext());
        empty.setText("No story");
        empty.setGravity(Gravity.CENTER);
        emptyView = empty;
        body.addView(empty);
        // Height 0 with weight 1 gives the body all the height left under the thumbnail strip.
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        footerView = new ScrollView(getContext());

        // Each pager follows the other, so swiping either one keeps the thumbnail and the viewer
        // page on the same item.
        viewPager.follow(listAdapter);
        listAdapter.follow(viewPager);
        // An item id not found among the items (or a null one) falls back to position 0 through
        // indexOf, rather than to -1 as positionOf returns.
        int start = viewModel == null ? 0 : indexOf(viewModel.getItems(), getArguments().getString(ARG_ITEM_ID));
        viewPager.scrollToPosition(start, 0.0d, false);
        listAdapter.scrollToPosition(start, 0.0d, false);
        // The spinner is hidden from the start, and the empty text or the viewer pager is shown
        // depending on the items.
        updateState();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (Map.Entry<PendingMedia, UploadProgressListener> entry : progressListeners.entrySet()) {
            // Detaching here means later progress on a pending upload no longer reaches a
            // dashboard whose view is gone.
            entry.getKey().removeProgressListener(entry.getValue());
        }
        progressListeners.clear();
        // Runs after the listener map is emptied.
        ReelDashboardFragmentLifecycleUtil.cleanupReferences(this);
    }

    private static int indexOf(List<ReelItem> items, String itemId) {
        for (int i = 0; i < items.size(); i++) {
            // Uses the same match as positionOf, but returns the first position instead of -1 when
            // nothing matches.
            if (items.get(i).id.equals(itemId)) {
                return i;
            }
        }
        return 0;
    }

    /** Shows the pagers when the reel has items, the empty view otherwise. */
    void updateState() {
        // The thumbnail strip above stays visible either way; only the body switches between the
        // viewer pager and the empty text.
        boolean empty = viewModel == null || viewModel.getItems().isEmpty();
        loadingSpinner.setVisibility(View.GONE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        listAdapter.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Position of the item with this id in the dashboard, or -1. */
    public int positionOf(String itemId) {
        if (viewModel == null) {
            return -1;
        }
        List<ReelItem> items = viewModel.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id.equals(itemId)) {
                return i;
            }
        }
        return -1;
    }

    /** Redraws the item's thumbnail and page after its upload moved on. */
    public void onUploadProgress(PendingMedia media) {
        // Progress can arrive before the view is built, when there is no pager to redraw.
        if (viewPager == null) {
            return;
        }
        // The upload's key is compared with the item ids. An upload matching no item is ignored.
        int position = positionOf(media.key);
        if (position >= 0) {
            // Both pagers are redrawn at the same position because they show the same item order.
            viewPager.refreshItem(position, true);
            listAdapter.refreshItem(position, true);
        }
    }

    /** Drops an item the owner deleted, and closes the dashboard once none is left. */
    public void onItemRemoved(ReelItem item) {
        if (viewModel == null) {
            return;
        }
        // The reel is told about the change before the view model refreshes, so the refresh reads
        // the reel without the deleted item.
        reel.notifyChanged();
        viewModel.refresh();
        if (viewModel.getItems().isEmpty() && getActivity() != null) {
            // Back is pressed instead of redrawing: with no items left there is nothing to show,
            // and the method returns before touching the adapters.
            getActivity().onBackPressed();
            return;
        }
        // Adapters exist only while the view does, so without a view the refreshed model is just
        // kept for later.
        if (dashboardAdapter != null) {
            dashboardAdapter.notifyDataSetChanged();
            viewersAdapter.notifyDataSetChanged();
            updateState();
        }
    }

    /** Hides a call-to-action for good; for now the multi-author story megaphone is the one. */
    public void dismissCta(String id) {
        // The id is not consulted. The flag is written before the adapter check so the dismissal
        // is remembered even when no view is showing.
        AnalyticsPrefs.getInstance(userSession).prefs.edit().putBoolean(MULTI_AUTHOR_DISMISSED, true).apply();
        if (viewersAdapter == null) {
            return;
        }
        for (ViewerHolder holder : viewersAdapter.holders.values()) {
            // Clearing the megaphone on every holder, then rebuilding its rows, removes the row
            // from each page already built.
            holder.adapter.megaphone = null;
            holder.adapter.rebuildRows();
        }
    }

    /** A call-to-action row of an item's viewers was tapped: the poll's voters, or sharing its results. */
    public void onCtaClicked(View view, int ctaType, ReelItem item) {
        if (ctaType == com.bririnix.reels.dashboard.CtaType.SHARE_POLL_RESULT) {
            // The bounds are the tapped row's edges relative to its parent, and they are handed to
            // the camera screen as its entry bounds.
            final RectF bounds = new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            final String mediaId = item.id;
            // The item's media file is fetched first, and the share camera opens only once it
            // succeeds with a file path. Bounds and id are captured for that later callback.
            LoadTask<File> task = MediaFileHelper.getMediaFile(getContext(), item, false);
            task.callback = new TaskCallback<File>() {
                @Override
                public void onSuccess(File file) {
                    Bundle arguments = new Bundle();
                    arguments.putString("AuthHelper.USER_ID", userSession.userId);
                    arguments.putString("ReelPollShareResultCameraFragment.ARGUMENTS_KEY_ENTRY_POINT", getModuleName());
                    arguments.putParcelable("ReelPollShareResultCameraFragment.ARGUMENTS_KEY_ENTRY_VIEW_BOUNDS", bounds);
                    arguments.putString("ReelPollShareResultCameraFragment.ARGUMENTS_KEY_MEDIA_ID", mediaId);
                    arguments.putString("ReelPollShareResultCameraFragment.ARGUMENTS_KEY_MEDIA_FILE_PATH", file.getAbsolutePath());
                    open(new ReelPollShareResultCameraFragment(), arguments);
                }
            };
            LoaderHelper.load(getContext(), getLoaderManager(), task);
        } else {
            // Any other call-to-action type opens the voters screen for this item.
            Bundle arguments = new Bundle();
            arguments.putString("AuthHelper.USER_ID", userSession.userId);
            arguments.putString("ReelPollVotersTabbedFragment.ARGUMENTS_KEY_MEDIA_ID", item.id);
            open(new ReelPollVotersTabbedFragment(), arguments);
        }
    }

    private void open(android.support.v4.app.Fragment fragment, Bundle arguments) {
        // Does nothing once the fragment has no activity, for instance when a media load finishes
        // after the screen has left.
        if (getActivity() == null) {
            return;
        }
        BackStackRequest request = new BackStackRequest(getActivity());
        request.fragment = fragment;
        request.arguments = arguments;
        request.commit(BackStackTransition.DEFAULT);
    }

    /**
     * Fetches one page of the viewers of a reel item (maxId null for the first page) and hands it to
     * the callback.
     */
    public static void loadViewers(ReelDashboardFragment fragment, String itemId, String maxId,
            ApiCallback<ReelViewersResponse> callback) {
        ApiRequest<ReelViewersResponse> request = new ApiRequest<ReelViewersResponse>(fragment.userSession);
        request.method = HttpMethod.GET;
        request.setPath("media/%s/list_reel_media_viewer/", itemId);
        // A null cursor asks for the first page; otherwise the server continues after maxId.
        if (maxId != null) {
            request.addParam("max_id", maxId);
        }
        request.responseHandler = new JsonResponseHandler<ReelViewersResponse>(ReelViewersResponse.class);
        ApiRequest<ReelViewersResponse> task = request.build();
        // The caller's callback (such as MoreViewersCallback) receives the page and decides where
        // it goes.
        task.callback = callback;
        fragment.schedule(task);
    }

    /** Whether tapping the thumbnail already shown closes the dashboard (as the launch asked). */
    public static boolean shouldCloseOnReselect(ReelDashboardFragment fragment) {
        // A missing key counts as true, but missing arguments count as false. With arguments
        // lacking the key, the result is true.
        return fragment.getArguments() != null && fragment.getArguments().getBoolean(ARG_CLOSE_ON_RESELECT, true);
    }

    @Override
    public void onAggregateClick(ReelAggregate aggregate) {
        // An aggregate without an item has nothing to open, so the click is ignored.
        if (aggregate.item != null) {
            Bundle arguments = new Bundle();
            arguments.putString("AuthHelper.USER_ID", userSession.userId);
            java.util.ArrayList<String> ids = new java.util.ArrayList<String>();
            // getOrCreate makes sure the reel is in the cache under the id passed on. The same
            // one-id list is given as both the selected and the source reels.
            ids.add(ReelCache.getInstance(userSession).getOrCreate(aggregate.item, false).id);
            arguments.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS", ids);
            arguments.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_REEL_IDS", ids);
            open(new ReelViewerFragment(), arguments);
        }
    }

    @Override
    public void onAggregateHide(ReelAggregate aggregate) {
        // The flag is flipped locally before the request is sent, so the rebuilt rows show the new
        // state at once.
        aggregate.hidden = !aggregate.hidden;
        // With no item the request carries a null id.
        ApiRequest<ReelViewersResponse> request = hideRequest(aggregate.item == null ? null : aggregate.item.id, aggregate.hidden);
        schedule(request);
        refreshViewerRows();
    }

    @Override
    public void onUserHide(User user) {
        // As with aggregates, the user's flag changes first and the rows are rebuilt without
        // waiting for the server.
        user.reelHidden = true;
        schedule(hideRequest(user.getId(), true));
        refreshViewerRows();
    }

    @Override
    public void onUserUnhide(User user) {
        user.reelHidden = false;
        schedule(hideRequest(user.getId(), false));
        refreshViewerRows();
    }

    /** Hides (or shows again) the owner's story from one viewer or one multi-author story. */
    private ApiRequest<ReelViewersResponse> hideRequest(String id, boolean hide) {
        ApiRequest<ReelViewersResponse> request = new ApiRequest<ReelViewersResponse>(userSession);
        request.method = HttpMethod.POST;
        request.path = "friendships/set_reel_block_status/";
        request.addParam("source", getModuleName());
        // The parameter name decides the direction: block when hiding, unblock when showing again.
        request.addParam(hide ? "user_ids_to_block" : "user_ids_to_unblock", id);
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<ReelViewersResponse>(ReelViewersResponse.class);
        return request.build();
    }

    private void refreshViewerRows() {
        if (viewersAdapter != null) {
            // Rebuilding every holder's rows lets each page read the changed hidden flags. Without
            // an adapter (no view) there is nothing to rebuild.
            for (ViewerHolder holder : viewersAdapter.holders.values()) {
                holder.adapter.rebuildRows();
            }
        }
    }
}
