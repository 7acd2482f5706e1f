/*
 * Vertical list of story trays. Its lifecycle pairs setup with teardown: the tab bar is hidden
 * when the view is created and shown again when it is destroyed. The two event receivers are
 * registered in onResume and unregistered in onPause, and an active viewer animator is resumed
 * from the list or dismissed at the same points. onViewCreated wires the adapter, the section
 * controller, scroll forwarding, pull-to-refresh and the camera button, then loads the content.
 * Any received event reloads the adapter.
 */
package com.bririnix.reels.fragment;

import com.dalnera.base.activity.tabactivity.TabBarController;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.camera.analytics.CameraAnalytics;
import com.bririnix.reels.verticaltray.TraySectionAdapter;
import com.bririnix.reels.data.ReelEvent;
import com.bririnix.reels.model.ReelsUpdatedEvent;
import com.bririnix.reels.ui.ReelListScrollListener;
import com.bririnix.reels.ui.ReelScrollController;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.ReelViewerState;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.base.fragment.ActionBarListener;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.events.EventBus;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.statusbar.StatusBarUtil;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.actionbar.ActionBarService;

public final class ReelVerticalListFragment
        extends BaseListFragment
        implements AbsListView.OnScrollListener, ActionBarConfigurer, ActionBarListener, EventReceiver {
    /**
     * Resolved in onCreate from the user id argument and shared with the adapter, the scroll
     * handler, the controller and the viewer animator.
     */
    public UserSession userSession;
    /**
     The reels adapter.
     */
    public TraySectionAdapter feedAdapter;
    /**
     The section controller for this list
     */
    public ReelScrollController sectionController;
    /**
     The scroll listener for this list
     */
    private ReelListScrollListener scrollHandler;
    
    /**
     * A separate receiver for ReelEvent. It is registered and unregistered alongside this
     * fragment's own ReelsUpdatedEvent registration.
     */
    private final EventReceiver<ReelEvent> reelEventListener = new ScrollToTopEventListener(this);
    
    /**
     * Called with GONE from onCreateView and VISIBLE from onDestroyView, so the tab bar is hidden
     * exactly while this list's view exists.
     */
    private void setTabBarVisibility(int visibility) {
        // Only a TabBarController root activity has a tab bar. Other activities are left as they are.
        if (this.getRootActivity() instanceof TabBarController) {
            ((TabBarController)this.getRootActivity()).setTabBarVisibility(visibility);
        }
    }
    
    /**
     Scrolls the list back to its first item.
     */
    @Override
    public final void scrollToTop() {
        // Both checks keep a call that arrives before the view exists or after it is destroyed
        // from doing anything.
        if (getView() != null && this.getListView() != null) {
            this.getListView().setSelection(0);
        }
    }
    
    /**
     * Leaves fullscreen and records the camera entry point under one name for both analytics
     * calls, then pushes the camera fragment onto the back stack.
     */
    public final void openCameraFlow() {
        StatusBarUtil.setFullscreen(this.getRootActivity().getWindow(), this.getRootActivity().getWindow().getDecorView(), false);
        CameraAnalytics.setEntryPoint("vertical_stories_list_camera");
        CameraAnalytics.logEntryPoint("vertical_stories_list_camera");
        BackStackRequest request = new BackStackRequest(getFragmentManager());
        request.fragment = new ReelVerticalListCameraFragment();
        request.commit(BackStackTransition.DEFAULT);
    }
    
    @Override
    public final void configureActionBar(ActionBarService actionBar) {
        // Registering this fragment as the scroll-to-top target lets the action bar call back into
        // scrollToTop.
        actionBar.setTitle(this.getContext().getResources().getString(R.string.stories_tray_title));
        actionBar.setScrollToTopTarget((ActionBarListener)this);
        actionBar.setBackButtonVisible(true);
    }
    
    @Override
    public final String getModuleName() {
        return "reel_vertical_tray";
    }
    
    @Override
    public final void onCreate(Bundle bundle) {
        // Each lifecycle method wraps its work in opening and closing profiler markers that share
        // the returned token.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 228039995);
        super.onCreate(bundle);
        // Needs arguments carrying a user id; without arguments, getArguments returns null and
        // this line throws.
        String userId = getArguments().getString("AuthHelper.USER_ID");
        this.userSession = UserSessionManager.instance.getSession(userId);
        // This fragment is passed three times, once for each of the roles the adapter takes.
        this.feedAdapter = new TraySectionAdapter(this.getContext(), this.userSession, this, this, this);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -485295079, traceId);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -964836506);
        this.setTabBarVisibility(View.GONE);
        View view = inflater.inflate(R.layout.reel_vertical_list_fragment, container, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -673013309, traceId);
        return view;
    }
    
    @Override
    public final void onDestroyView() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1835439007);
        super.onDestroyView();
        this.setTabBarVisibility(View.VISIBLE);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1845985444, traceId);
    }
    
    // EventReceiver
    
    @Override
    public final void onEvent(Event event) {
        // The event itself is ignored: any ReelsUpdatedEvent delivered here reloads the adapter
        // with the same false flag used at first load.
        this.feedAdapter.reload(false);
    }
    
    @Override
    public final void onPause() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -11400931);
        // These unregistrations mirror the registrations in onResume, so events arrive only while
        // the fragment is resumed.
        EventBus.instance.unregister(ReelsUpdatedEvent.class, this);
        EventBus.instance.unregister(ReelEvent.class, this.reelEventListener);
        ReelViewerAnimator animator = ReelViewerAnimator.forActivity(this.getActivity(), this.userSession);
        // An open viewer is dismissed when the list pauses; otherwise nothing else happens.
        if (animator.state == ReelViewerState.ACTIVE) {
            animator.dismiss();
        }
        super.onPause();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1428615920, traceId);
    }
    
    @Override
    public final void onResume() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1570010701);
        EventBus.instance.register(ReelsUpdatedEvent.class, this);
        EventBus.instance.register(ReelEvent.class, this.reelEventListener);
        ReelViewerAnimator animator = ReelViewerAnimator.forActivity(this.getActivity(), this.userSession);
        // If the viewer was still open on return, its animator picks up from this list's current
        // list view.
        if (animator.state == ReelViewerState.ACTIVE) {
            animator.animateFromListView(this.getListView());
        }
        // Fullscreen is turned on at each resume; openCameraFlow turns it off before leaving.
        StatusBarUtil.setFullscreen(this.getRootActivity().getWindow(), this.getRootActivity().getWindow().getDecorView(), true);
        super.onResume();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -319142295, traceId);
    }
    
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // scrollHandler is assigned in onViewCreated before this fragment becomes the scroll
        // listener, so forwarding never meets a null handler.
        this.scrollHandler.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
    
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollHandler.onScrollStateChanged(view, scrollState);
    }
    
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // When the experiment is off, the floating camera and its shadow are hidden and the
        // container padding is cleared, so the list takes the freed space.
        if (!AccessExperiments.storiesVerticalListShouldShowCamera.getValue().booleanValue()) {
            view.findViewById(R.id.reel_vertical_list_floating_camera).setVisibility(View.GONE);
            view.findViewById(R.id.camera_floating_bar_shadow).setVisibility(View.GONE);
            view.findViewById(R.id.fragment_container).setPadding(0, 0, 0, 0);
        }
        //set the list adapter
        this.setListAdapter(this.feedAdapter);
        //set up the section controller.
        this.sectionController = new ReelScrollController(
                this,
                getFragmentManager(),
                this.userSession);
        //set up the handler that scroll events are forwarded to
        this.scrollHandler = new ReelListScrollListener(this.getListView(),
                this.userSession, this);
        //configure the scrolling
        this.getListView().setOnScrollListener(this);
        //make reels refreshable
        RefreshClickListener listener = new RefreshClickListener(this);
        // The layout's list view must be a RefreshableListView, or this cast throws.
        RefreshableListView listView = (RefreshableListView)this.getListView();
        listView.pullToRefreshEnabled = true;
        listView.refreshListener = listener;
        //load the content
        this.feedAdapter.reload(false);
        // The camera button is wired even when hidden by the experiment check above.
        view.findViewById(R.id.reel_vertical_list_floating_camera).setOnClickListener(new RetryClickListener(this));
        super.onViewCreated(view, bundle);
    }
}
