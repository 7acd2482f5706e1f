/*
 * Carries out the actions of the profile screen for its fragment and list adapter. These cover the
 * business contact buttons (email, call, text, directions, booking), follow status changes, reel
 * tray binding, tab switches, and opening other fragments on the back stack. Most handlers first
 * log through BusinessTracker, ContactButtonLogger or ProfileAnalytics and then start an intent or
 * push a fragment. Shared state includes the reel carousel, which is reused and reconfigured on
 * every bind, and the lazily created tray holder. It also includes pendingLaunchParams, which
 * apply to one bind only, and the hashtag fields, which are added to follow events. getUserId
 * falls back to the fragment arguments until the adapter has a user, while getFollowSource needs
 * the adapter's user to be set.
 */
package com.bririnix.profile.detail;

import com.dalnera.business.analytics.flow.BusinessFlowTracker;
import com.dalnera.base.fragment.ListScrollHelper;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.ar.MediaHelper;
import com.bririnix.audience.AudienceController;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.maps.launcher.MapLauncher;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.bririnix.profile.grid.ProfileListAdapter;
import com.bririnix.profile.header.ProfileAvatarTarget;
import com.bririnix.profile.intf.AutoLaunchReelParams;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.bririnix.profile.tab.ProfileFeedType;
import com.bririnix.reels.model.ReelEntry;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.tray.ViewerSurveyController;
import com.bririnix.reels.tray.SurveySource;
import com.bririnix.reels.ui.ProfilePicChooser;
import com.bririnix.reels.ui.ReelCarousel;
import com.bririnix.reels.ui.ReelSelector;
import com.bririnix.reels.ui.ReelTrayHolder;
import com.bririnix.reels.ui.ReelsListener;
import com.bririnix.reels.ui.tray.ReelHost;
import com.bririnix.save.prefs.SaveLauncher;
import com.bririnix.store.FollowStatusStore;
import com.dalnera.user.store.UserStore;
import com.dalnera.analytics.navigation.tracker.AnalyticsTracker;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.FragmentCallbacks;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.business.analytics.logging.BusinessTracker;
import com.dalnera.business.navigation.factory.BusinessFragmentFactory;
import com.dalnera.business.insights.ContactType;
import com.dalnera.business.insights.ContactButtonLogger;
import com.dalnera.business.instantexperiences.launcher.InstantExperiences;
import com.dalnera.business.insights.BusinessLoaderFactory;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.core.intent.launch.IntentLauncher;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.react.plugin.ReactPlugin;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.FollowStatusResponse;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.api.listener.UserListener;
import com.dalnera.user.api.request.FollowRequestFactory;
import com.dalnera.user.follow.FollowButtonState;
import com.dalnera.user.follow.FollowButtonListener;
import com.dalnera.user.util.ActiveUserCheck;
import com.dalnera.user.util.UserStoreImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ProfilePresenter implements FragmentCallbacks, ReelsListener, UserListener, FollowButtonListener {
    public final FragmentActivity activity;
    /** The activity, under the name the bio link handler reads. */
    public final Context context;
    public final ProfileFragment fragment;
    public final ProfileListAdapter adapter;
    /**
     * Its mode is set by the tab switches: 6 for the grid and 3 for the list.
     */
    private final ScrollLoadTrigger gridState;
    private final MediaHelper mediaHelper;
    public final UserSession userSession;
    /** The same session, under the name the bio-tag handlers read. */
    public final UserSession session;
    public final SwipeNavigationHost swipeNavigator;
    public final AudienceController audienceHelper;
    public final UserStore userStore;
    /**
     * One carousel is built in the constructor and reconfigured by every bindReelTray call.
     */
    private final ReelCarousel reelsCarousel;
    /**
     * Read from the fragment arguments and passed first to every BusinessTracker.log call; it is
     * null when the argument is absent.
     */
    private final String moduleName;
    /** The back stack name of the lists the header's social context opens: the module it came from. */
    public final String backStackTag;
    /**
     * Read and then cleared by bindReelTray, so these launch settings affect only the next bind.
     */
    AutoLaunchReelParams pendingLaunchParams;
    /**
     * Created on the first bindReelTray and reused afterwards. Its view is swapped when a
     * different host view is bound.
     */
    ReelTrayHolder reelsHolder;
    /**
     * Together with hashtagName, added to follow analytics events only when non-null.
     */
    String hashtagId;
    String hashtagName;

    public ProfilePresenter(FragmentActivity activity, ProfileFragment fragment, ProfileListAdapter adapter, ScrollLoadTrigger gridState, MediaHelper direct, UserSession userSession, SwipeNavigationHost swipeNavigator, AudienceController audienceHelper) {
        this.activity = activity;
        this.context = activity;
        this.fragment = fragment;
        this.adapter = adapter;
        this.gridState = gridState;
        this.mediaHelper = direct;
        this.userSession = userSession;
        this.session = userSession;
        this.swipeNavigator = swipeNavigator;
        this.audienceHelper = audienceHelper;
        // getUserId needs the adapter assigned, which happens above. If the adapter has no user
        // yet, the fragment arguments must be present.
        this.userStore = new UserStoreImpl(getUserId(this));
        this.reelsCarousel = new ReelCarousel(this.userSession, this.fragment, this.fragment);
        // getArguments must be non-null here, or this call throws.
        this.moduleName = this.fragment.getArguments().getString("UserDetailFragment.EXTRA_FROM_MODULE");
        this.backStackTag = this.moduleName;
    }

    /**
     * True when the fragment holds at least one navigation item. It is used to decide whether a
     * follow is requested after an unfollow.
     */
    public static boolean hasNavigationItems(ProfilePresenter presenter) {
        return !presenter.fragment.navigationItems.isEmpty();
    }

    /**
     * Logs the tap, then chooses between three outcomes. On the viewer's own profile with a swipe
     * navigator and no reels, it either navigates or shows the picture chooser. When reels exist,
     * it binds the tray. In any other case, only the tap is logged.
     */
    public final void onProfilePictureTapped(ProfileAvatarTarget avatar, User user, ReelSelector selector) {
        ProfileAnalytics.logMediaAttributionEvent(this.fragment, "tap_profile_pic", null, getFollowSource(this), user.pk);
        // A missing selector, or one whose reels are all empty, counts as having no reels.
        boolean hasReels = selector != null && !selector.allAreEmpty();
        if (ActiveUserCheck.isActive(this.userSession, user) && this.swipeNavigator != null && !hasReels) {
            // The preference defaults to false, so until the camera entry point has been used, the
            // picture chooser is shown instead of navigating.
            if (AnalyticsPrefs.getInstance(this.userSession).prefs.getBoolean("has_used_profile_camera_entry_point", false)) {
                this.swipeNavigator.navigateTo(-1.0f, true, "profile_picture_tap_on_self_profile", null, null);
                return;
            }
            new ProfilePicChooser(this.activity, user, new ProfileDetailState(this)).dialog.show();
        } else if (hasReels) {
            bindReelTray(avatar, selector.getReelId(), selector.getSourceModule());
        }
    }

    @Override
    public final void onReelItemSeen(CachedReel item) {
    }

    /**
     * Prepares the shared carousel and binds it to the host. It reuses the fragment's reel cache
     * and a fresh user store for the current profile id, and makes the tray holder the carousel's
     * listener. Any pending launch parameters supply the starting reel and its index and offset.
     */
    public final void bindReelTray(ReelHost host, List<CachedReel> reelItems, CachedReel selectedItem) {
        View view = host.getView();
        if (this.reelsHolder == null) {
            this.reelsHolder = new ReelTrayHolder(view, this);
        }
        // Bound again when the host's view differs from the one the holder was created with.
        if (!this.reelsHolder.view.equals(view)) {
            this.reelsHolder.view = view;
        }
        String startReel = null;
        this.reelsCarousel.reelCache = this.fragment.reelState.cache;
        ReelCarousel reelCarousel = this.reelsCarousel;
        reelCarousel.userStore = new UserStoreImpl(getUserId(this));
        reelCarousel = this.reelsCarousel;
        reelCarousel.listener = this.reelsHolder;
        reelCarousel.autoPlay = true;
        // The index and offset are applied whenever launch parameters exist, even when their
        // pushId is null. In that case the source stays PROFILE.
        if (this.pendingLaunchParams != null) {
            startReel = this.pendingLaunchParams.pushId;
            reelCarousel = this.reelsCarousel;
            reelCarousel.reelIndex = this.pendingLaunchParams.reelIndex;
            reelCarousel.reelOffset = this.pendingLaunchParams.reelOffset;
        }
        // The source is PUSH_NOTIFICATION only when a push id gave a starting reel; otherwise it
        // is PROFILE. The same item list is passed in all three list positions.
        this.reelsCarousel.bind(host, selectedItem, reelItems, reelItems, reelItems, startReel != null ? FeedSource.PUSH_NOTIFICATION : FeedSource.PROFILE, startReel);
        // Clearing here keeps a later bind from reusing the same push launch.
        this.pendingLaunchParams = null;
    }

    /**
     * Logs the tap with all three trackers, then opens a SENDTO intent whose data is "mailto:"
     * followed by the user's public email.
     */
    public final void sendEmail(User user) {
        BusinessTracker.log(this.moduleName, "send_email", "business_profile", user.pk, User.statusName(user.followStatus));
        ContactButtonLogger.logContactButtonClick(ContactType.EMAIL, user, this.userSession.user, this.fragment, this.fragment.getSessionToken());
        ProfileAnalytics.logMediaAttributionEvent(this.fragment, "tap_email", this.fragment.getSessionToken(), getFollowSource(this), getUserId(this));
        String emailAddress = "mailto:" + user.publicEmail;
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setType("text/plain");
        // NEW_TASK is added, so the intent can be started from a context outside an activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(emailAddress));
        IntentLauncher.start(intent, this.fragment);
    }

    @Override
    public final void openUserDetail(User user, int index) {
        BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
        request.fragment = ProfileNavigation.getInstance().createProfileFragment(this.userSession, user.pk);
        request.commit(BackStackTransition.DEFAULT);
    }

    /**
     * Logs the tap with all three trackers, then opens directions to the user's coordinates and
     * address line through MapLauncher.
     */
    public final void getDirections(User user, Context context) {
        BusinessTracker.log(this.moduleName, "get_directions", "business_profile", user.pk, User.statusName(user.followStatus));
        ContactButtonLogger.logContactButtonClick(ContactType.DIRECTION, user, this.userSession.user, this.fragment, this.fragment.getSessionToken());
        ProfileAnalytics.logMediaAttributionEvent(this.fragment, "tap_directions", this.fragment.getSessionToken(), getFollowSource(this), getUserId(this));
        MapLauncher.openDirections(context, user.latitude, user.longitude, user.addressLine);
    }

    @Override
    public final void onFollowStatusChanged(FollowStatusResponse response) {
        String eventName = response.getFollowStatus() == FollowStatus.FollowStatusFollowing ? "follow" : "unfollow";
        ProfileAnalytics.logTapEvent(this.fragment, eventName, response.getIncomingFollowStatus() == FollowStatus.FollowStatusFollowing ? com.bririnix.profile.analytics2.FollowStatus.FOLLOWING : com.bririnix.profile.analytics2.FollowStatus.NOT_FOLLOWING, getUserId(this), this.hashtagId, this.hashtagName, "user_profile_header");
        // When the incoming status is NotFollowing, the button is reset to DEFAULT if the fragment
        // has navigation items or the user cannot be asked to follow. Otherwise a follow request
        // is scheduled.
        if (response.getIncomingFollowStatus() == FollowStatus.FollowStatusNotFollowing) {
            if (hasNavigationItems(this) || !this.adapter.user.canRequestFollow()) {
                this.adapter.setFollowButtonState(FollowButtonState.DEFAULT);
            } else {
                requestFollow(this);
            }
        }
        // The search event is sent only when the profile was opened with a non-empty search rank
        // token, and only for Following or Requested.
        if (!(this.fragment.getArguments() == null || TextUtils.isEmpty(this.fragment.getArguments().getString("UserDetailFragment.EXTRA_SEARCH_RANK_TOKEN")))) {
            ProfileFragment profileFragment = this.fragment;
            String rank = this.fragment.getArguments().getString("UserDetailFragment.EXTRA_SEARCH_RANK_TOKEN");
            String hashtagId = this.hashtagId;
            String hashtagName = this.hashtagName;
            boolean followed = response.getFollowStatus() == FollowStatus.FollowStatusFollowing || response.getFollowStatus() == FollowStatus.FollowStatusRequested;
            if (followed) {
                AnalyticsEvent event = AnalyticsEvent.create("search_follow_button_clicked", profileFragment).put("rank_token", rank).put("user_id", response.getUserId()).putBoolean("inline", false)
                        .put("follow_status", response.getFollowStatus() == FollowStatus.FollowStatusFollowing ? "follow" : "requested");
                if (hashtagId != null) {
                    event.put("hashtag_id", hashtagId);
                }
                if (hashtagName != null) {
                    event.put("hashtag_name", hashtagName);
                }
                ForwardingAnalyticsLogger.getInstance().log(event);
            }
        }
        // update runs for every response because it is the left operand. Only afterwards is
        // privacy checked. A private account that ends up NotFollowing has its reels dropped from
        // the cache, and the tray is cleared.
        if (FollowStatusStore.getInstance(this.userSession).update(response) == FollowStatus.FollowStatusNotFollowing && response.getPrivacyStatus() == PrivacyStatus.PrivacyStatusPrivate) {
            ReelCache.getInstance(this.userSession).remove(response.getUserId());
            this.adapter.setReelsTray(null);
        }
    }

    @Override
    public final void onReelsUpdated(Set<ReelEntry> items, boolean fromServer, boolean setPendingMedia) {
        BaseAdapter baseAdapter = this.adapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 2134066614);
        baseAdapter.notifyDataSetChanged();
        if (!items.isEmpty()) {
            new ViewerSurveyController(this.fragment.getContext(), this.activity instanceof SwipeNavigationHost ? (SwipeNavigationHost) this.activity : null).show(SurveySource.PROFILE, items);
        }
    }

    @Override
    public final void onRefreshed() {
        ProfileFragment profileFragment = this.fragment;
        if (profileFragment.getView() != null) {
            ListScrollHelper.scrollToTop(profileFragment, profileFragment.getListView(), null);
        }
    }

    /**
     * Logs the tap with all three trackers, then opens the dialer through ACTION_DIAL, which shows
     * the number without placing the call. The public phone number must be non-null because it is
     * trimmed; for example, " 5550100 " becomes "tel:5550100".
     */
    public final void callPhoneNumber(User user) {
        BusinessTracker.log(this.moduleName, "call_phone_number", "business_profile", user.pk, User.statusName(user.followStatus));
        ContactButtonLogger.logContactButtonClick(ContactType.CALL, user, this.userSession.user, this.fragment, this.fragment.getSessionToken());
        ProfileAnalytics.logMediaAttributionEvent(this.fragment, "tap_call", this.fragment.getSessionToken(), getFollowSource(this), getUserId(this));
        String contactPhoneNumber = "tel:" + user.publicPhoneNumber.trim();
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(contactPhoneNumber));
        IntentLauncher.start(intent, this.fragment);
    }

    @Override
    public final void onPageItemDismissed(User user, int index) {
    }

    /**
     * Same logging as a call, but it builds an "sms:" URI from the trimmed number. It is opened
     * with VIEW through a chooser rather than started directly.
     */
    public final void textPhoneNumber(User user) {
        BusinessTracker.log(this.moduleName, "text_phone_number", "business_profile", user.pk, User.statusName(user.followStatus));
        ContactButtonLogger.logContactButtonClick(ContactType.TEXT, user, this.userSession.user, this.fragment, this.fragment.getSessionToken());
        ProfileAnalytics.logMediaAttributionEvent(this.fragment, "tap_text", this.fragment.getSessionToken(), getFollowSource(this), getUserId(this));
        String contactPhoneNumber = "sms:" + user.publicPhoneNumber.trim();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(contactPhoneNumber));
        IntentLauncher.startChooser(intent, this.fragment);
    }

    @Override
    public final void onSecondaryActionDismissed(User user, int index) {
    }

    /**
     * Logs through two trackers only, with no contact-button log and a null session token. An
     * empty or null instant experience URL falls back to the React Native flow, keyed by the
     * user's cta id.
     */
    public final void bookAppointment(User user) {
        BusinessTracker.log(this.moduleName, "book_appointment", "business_profile", user.pk, User.statusName(user.followStatus));
        ProfileAnalytics.logMediaAttributionEvent(this.fragment, "tap_instant_experience", null, getFollowSource(this), getUserId(this));
        String instantExperienceUrl = user.instantExperienceUrl;
        if (TextUtils.isEmpty(instantExperienceUrl)) {
            Bundle params = new Bundle();
            params.putString("cta_id", user.ctaId);
            ReactPlugin.getInstance().newReactNativeLauncher(this.userSession, "PageComponentFlowApp").setInitialProps(params).launch(this.fragment.getContext());
            return;
        }
        // Starts the instant experience for a result with request code 1001, delivered to the
        // fragment's activity.
        IntentLauncher.startForResult(InstantExperiences.getInstance(this.fragment.getContext()).getInstantExperiencesIntent(this.fragment.getContext(), user.pk, this.userSession.userId, instantExperienceUrl, "instagram", "ig_profile_cta", user.instantExperienceExtra), 1001, this.fragment.getActivity());
    }

    /**
     * Logs the tap, then starts a direct share with a single recipient, the adapter's user, which
     * must already be loaded.
     */
    public final void sendDirectMessage(String entryPoint) {
        ProfileAnalytics.logTapEvent(this.fragment, "direct_message", getFollowSource(this), getUserId(this), null, null, entryPoint);
        ArrayList<PendingRecipient> recipients = new ArrayList<>(1);
        recipients.add(new PendingRecipient(this.adapter.user));
        DirectManager.instance.startShare(this.activity, this.fragment, this.userSession, null, null, recipients, false, false, entryPoint, null, this.activity);
    }

    public final void openBusinessIntro(String entryPoint) {
        // The flow tracker is started before the intro step is logged, so that step belongs to the
        // new flow.
        BusinessFlowTracker.start();
        BusinessLogger.logStep("intro", entryPoint);
        Fragment fragment = BusinessFragmentFactory.getInstance().create(entryPoint, null, 0);
        BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
        request.fragment = fragment;
        request.backStackName = "SwitchToBusinessAccountFragment.BACK_STACK_NAME";
        request.commit(BackStackTransition.DEFAULT);
    }

    /**
     * Sets the grid state's mode and switches to the grid tab. The view events are logged only
     * when the adapter was on another tab, so tapping the grid while on it logs nothing but still
     * calls setTab.
     */
    public final void showFullAudienceGrid() {
        this.gridState.mode = 6;
        if (this.adapter.feedType != ProfileFeedType.FULL_AUDIENCE_MEDIA_GRID) {
            AnalyticsTracker.logEvent(this.activity, "user_detail_grid");
            AnalyticsTracker.logEvent(this.fragment);
        }
        this.adapter.setTab(ProfileFeedType.FULL_AUDIENCE_MEDIA_GRID);
    }

    /**
     * The list counterpart of the grid switch uses mode 3. It also logs a media attribution tap,
     * again only when coming from another tab.
     */
    public final void showFullAudienceList() {
        this.gridState.mode = 3;
        if (this.adapter.feedType != ProfileFeedType.FULL_AUDIENCE_MEDIA_LIST) {
            ProfileAnalytics.logMediaAttributionEvent(this.fragment, "tap_timeline_view", null, getFollowSource(this), getUserId(this));
            AnalyticsTracker.logEvent(this.activity, "user_detail_list");
            AnalyticsTracker.logEvent(this.fragment);
        }
        this.adapter.setTab(ProfileFeedType.FULL_AUDIENCE_MEDIA_LIST);
    }

    public final void saveProfile() {
        // The follow state is fixed to SELF here, not derived through getFollowSource.
        ProfileAnalytics.logMediaAttributionEvent(this.fragment, "tap_save", null, com.bririnix.profile.analytics2.FollowStatus.SELF, getUserId(this));
        SaveLauncher.launch(this.fragment.getFragmentManager());
    }

    @Override
    public final void onFeedEmpty() {
    }

    public final void notifyMediaHelper() {
        // The media helper is optional and may be null when none was passed to the constructor.
        if (this.mediaHelper != null) {
            this.mediaHelper.notifyActivity(this.activity);
        }
    }

    public final void zoomHeader(View headerView) {
        if (this.mediaHelper != null) {
            this.mediaHelper.notifyActivity(this.activity);
        }
        // Needs the fragment's user to be loaded, because its id is read here.
        GB.zoom(headerView, this.fragment.user.getUserId());
    }

    public final User getUser() {
        return this.fragment.user;
    }

    public final boolean isFragmentReady() {
        return this.fragment.isReady();
    }

    public final boolean isMediaLoading() {
        // Returns the adapter's contextual flag.
        return this.adapter.contextual;
    }

    public final void openInsights() {
        // An unloaded user throws at once. A mutual follower gets the insights fragment on the
        // back stack; anyone else gets the loader opened with the localized insights title.
        if (this.fragment.user == null) {
            throw new NullPointerException();
        } else if (this.fragment.user.isMutualFollower()) {
            Fragment insights = BusinessFragmentFactory.getInstance().createInsights("profile");
            BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
            request.fragment = insights;
            request.commit(BackStackTransition.DEFAULT);
        } else {
            BusinessLoaderFactory.open(this.userSession, this.fragment.getContext().getString(R.string.insights), this.fragment.getFragmentManager());
        }
    }

    /**
     * Before the adapter has a user, the id comes from the fragment arguments. After it loads, the
     * user's pk is used.
     */
    public static String getUserId(ProfilePresenter presenter) {
        User user = presenter.adapter.user;
        return user != null ? user.pk : presenter.fragment.getArguments().getString("UserDetailFragment.EXTRA_USER_ID");
    }

    /**
     * SELF when the session user's pk equals the profile's pk, FOLLOWING when the follow store
     * reports Following, and NOT_FOLLOWING otherwise, Requested included. The adapter's user must
     * not be null.
     */
    public static com.bririnix.profile.analytics2.FollowStatus getFollowSource(ProfilePresenter presenter) {
        User host = presenter.adapter.user;
        return presenter.userSession.user.pk.equals(host.pk) ? com.bririnix.profile.analytics2.FollowStatus.SELF : FollowStatusStore.getInstance(presenter.userSession).getFollowStatus(host).equals(FollowStatus.FollowStatusFollowing) ? com.bririnix.profile.analytics2.FollowStatus.FOLLOWING : com.bririnix.profile.analytics2.FollowStatus.NOT_FOLLOWING;
    }

    /**
     * Builds a follow request for the adapter's user and schedules it on the fragment.
     * FollowCallback handles the response.
     */
    public static void requestFollow(ProfilePresenter presenter) {
        BaseListFragment fragment = presenter.fragment;
        ApiRequest request = FollowRequestFactory.create(presenter.userSession, presenter.adapter.user.pk);
        request.callback = new FollowCallback(presenter);
        fragment.schedule(request);
    }
}
