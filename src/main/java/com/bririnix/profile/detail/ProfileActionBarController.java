/*
 * Builds the profile screen's navigation bar each time configureActionBar is called. It adds
 * buttons whose listeners call back into this controller's presenter, suggestions, entrypoint and
 * session. Each pass resets the button count and sets the back button and title; it adds nothing
 * more while media is loading or no user is known. When showOverflow is set, the overflow button
 * and an extra button come first. Then, if the presenter's fragment is ready, the full button set
 * with badges follows, plus the account spinner if the switcher's fragment is added; otherwise
 * only the nametag button may be added. The kept button views are cleared in onDestroyView.
 */
package com.bririnix.profile.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.GB;
import com.gb.atnfas.StartSettingsListener;
import com.bririnix.accountswitch.adapter.AccountSwitcherAdapter;
import com.bririnix.android.R;
import com.bririnix.modal.ModalActivity;
import com.bririnix.newsfeed.badge.BadgeHelper;
import com.bririnix.profile.analytics2.ExperimentGate;
import com.bririnix.url.UrlHandlerActivity;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.build.DebugUtil;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.util.camera.CameraUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.onetap.OneTapLoginStore;
import com.dalnera.service.quarantine.QuarantineState;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.ui.widget.base.TriangleSpinner;
import com.dalnera.user.account.SavedAccount;
import com.dalnera.user.account.User;
import com.dalnera.user.sort.AccountSorter;

import java.util.ArrayList;
import java.util.List;
import com.dalnera.actionbar.ActionBarService;

/**
 * configureActionBar comes from ActionBarConfigurer and onDestroyView is overridden from
 * ViewModelBase.
 */
public class ProfileActionBarController extends ViewModelBase implements ActionBarConfigurer {
    public static final Class<ProfileActionBarController> TAG = ProfileActionBarController.class;
    /**
     * Counts the buttons added in the latest pass and starts at zero each time, so it never
     * carries over between passes. The overflow button and the extra button beside it count as
     * one.
     */
    int buttonCount;
    /**
     * These button views are valid only for the current view and are set to null in onDestroyView.
     */
    public View overflowButton;
    public View saveButton;
    public View nametagButton;
    public View insightsButton;
    public View hiddenButton;
    public View businessConversionButton;
    private View facebookEntrypointButton;
    final ActionBarActivity actionBar;
    public final UserSession userSession;
    private final User user;
    public final ProfilePresenter presenter;
    public final android.support.v4.app.FragmentManager fragmentManager;
    private final Bundle arguments;
    /**
     * Must be non-null, like facebookEntrypoint, whenever the presenter reports the fragment
     * ready; configureActionBar throws NullPointerException otherwise.
     */
    public final SuggestionsController suggestions;
    public UnseenNotificationController facebookEntrypoint;
    private final AccountSwitcherState accountSwitcher;
    /**
     * Decides whether the overflow button and the extra button are added.
     */
    private final boolean showOverflow;

    @Override
    public void configureActionBar(ActionBarService config) {
        this.buttonCount = 0;
        // UrlHandlerActivity hosts always show the back button. Other hosts show it when the back
        // stack is not empty, while media loads, or inside a ModalActivity. Example: a plain
        // activity with an empty back stack and loaded media shows none.
        config.setBackButtonVisible(this.actionBar instanceof UrlHandlerActivity ? true : (this.fragmentManager.getBackStackEntryCount() > 0 || this.presenter.isMediaLoading() || (this.actionBar instanceof ModalActivity)) ? true : false);
        config.setScrollToTopTarget(this.presenter);
        User currentUser = this.presenter.getUser();
        // The user's id is used as the title when a user is loaded. Otherwise the name from the
        // arguments is used, and with neither the title is left unset.
        if (currentUser != null) {
            config.setTitle(currentUser.userId);
        } else if (this.arguments.containsKey("UserDetailFragment.EXTRA_USER_NAME")) {
            config.setTitle(this.arguments.getString("UserDetailFragment.EXTRA_USER_NAME"));
        }
        // This guard stops the pass while media loads or before a user exists, and it lets the
        // code below call currentUser methods without a null check.
        if (!(this.presenter.isMediaLoading() || currentUser == null)) {
            if (this.showOverflow) {
                View.OnClickListener overflowMenuClickListener = new OverflowMenuClickListener(this);
                // the debug long press is left out only on release builds for non-employees
                View.OnLongClickListener quickExperimentLongClickListener = (!this.presenter.isFragmentReady() || (DebugUtil.isReleaseBuild() && !FacebookSession.isEmployee())) ? null : new QuickExperimentLongClickListener(this);
                this.overflowButton = config.addButton(R.layout.navbar_overflow_button, R.string.menu_options, overflowMenuClickListener, quickExperimentLongClickListener, true);
                // The extra button reuses the overflow's long-press listener; the cast requires
                // the host to be an Activity.
                config.addExtraButton(GB.getGBSettingsLayout(), GB.getGBSettingsId(), new StartSettingsListener((Activity) this.actionBar), quickExperimentLongClickListener, true);
                this.buttonCount++;
            }
            if (this.presenter.isFragmentReady()) {
                // Missing collaborators throw here, at configuration time, rather than later
                // inside a click listener.
                if (this.facebookEntrypoint == null) {
                    throw new NullPointerException();
                } else if (AccessExperiments.showFacebookEntrypoint.get().booleanValue()) {
                    this.facebookEntrypointButton = config.addButton(R.layout.navbar_facebook_entrypoint_button, R.string.fb_entrypoint, new FacebookEntrypointClickListener(this));
                    UnseenNotificationController unseenNotificationController = this.facebookEntrypoint;
                    TextView textView = (TextView) this.facebookEntrypointButton.findViewById(R.id.action_bar_facebook_entrypoint_badge);
                    textView.setVisibility(View.GONE);
                    // The badge is hidden first and shown only for a positive count, so the zero
                    // left by a tap keeps it hidden.
                    if (unseenNotificationController.unseenCount > 0) {
                        textView.setVisibility(View.VISIBLE);
                        // Counts 1 to 9 show as digits; 10 or more shows the cap string from
                        // resources, so 12 shows the cap.
                        BadgeHelper.setBadgeText(textView, unseenNotificationController.unseenCount < 10 ? Integer.toString(unseenNotificationController.unseenCount) : unseenNotificationController.fragment.getActivity().getString(R.string.facebook_entrypoint_notification_badge_cap));
                    }
                    this.buttonCount++;
                }
                if (this.suggestions == null) {
                    throw new NullPointerException();
                } else {
                    View discoverPeopleButton = config.addButton(R.layout.follow_button_navbar, R.string.discover_new_people_description, new DiscoverPeopleClickListener(this));
                    SuggestionsController suggestionsController = this.suggestions;
                    TextView textView2 = (TextView) discoverPeopleButton.findViewById(R.id.action_bar_new_suggestions_count);
                    textView2.setVisibility(View.GONE);
                    // A null list and an empty one both leave the badge hidden.
                    if (suggestionsController.recommendedUserIds != null) {
                        int size = suggestionsController.recommendedUserIds.size();
                        if (size > 0) {
                            // The badge event is logged on every pass with a non-empty list, not
                            // just when the count changes.
                            AnalyticsEvent badgeEvent = AnalyticsEvent.obtain("discover_people_badge", suggestionsController.fragment).addInt("badge_count", size);
                            ForwardingAnalyticsLogger.getInstance().logEvent(badgeEvent);
                            textView2.setVisibility(View.VISIBLE);
                            // Example: 3 ids show "3", and 15 ids show "9+".
                            BadgeHelper.setBadgeText(textView2, size < 10 ? Integer.toString(size) : "9+");
                        }
                    }
                    // The discover-people button counts whether or not its badge shows.
                    this.buttonCount++;
                    if (AccessExperiments.audienceControlEnabled.get().booleanValue()) {
                        View closeFriendsButton = config.addButton(R.layout.navbar_close_friends_list_button, R.string.close_friends_list_description, new CloseFriendsClickListener(this));
                        TextView textView3 = (TextView) closeFriendsButton.findViewById(R.id.action_bar_close_friends_badge);
                        User user = this.presenter.getUser();
                        // This is the same test CloseFriendsClickListener uses to pick the
                        // suggestions section, so the badge and the section it opens agree.
                        if (user == null || !user.hasPendingRequests() || !AccessExperiments.closeFriendsProfileBadgeEnabled.get().booleanValue()) {
                            textView3.setVisibility(View.GONE);
                        } else {
                            textView3.setVisibility(View.VISIBLE);
                            // The text is pendingRequests' own toString, with no 9+ cap unlike the
                            // other badges.
                            BadgeHelper.setBadgeText(textView3, user.pendingRequests.toString());
                        }
                        this.buttonCount++;
                    }
                    if (ExperimentGate.shouldUseFeedMode()) {
                        this.saveButton = config.addButton(R.layout.navbar_save_button, R.string.save, new ActionBarSaveClickListener(this));
                        this.buttonCount++;
                    }
                    // Insights depends on isSearchable and business conversion on isActionEnabled;
                    // currentUser is known to be non-null here.
                    if (currentUser.isSearchable()) {
                        this.insightsButton = config.addButton(R.layout.navbar_insights_button, R.string.insights, new InsightsClickListener(this));
                        this.buttonCount++;
                    }
                    // addNametagButton increments buttonCount only when it actually adds a button.
                    addNametagButton(config);
                    // The archive button is always added and counted on this path.
                    this.hiddenButton = config.addButton(R.layout.navbar_hidden_button, R.string.profile_me_only_description, new ArchiveClickListener(this));
                    this.buttonCount++;
                    if (currentUser.isActionEnabled()) {
                        this.businessConversionButton = config.addButton(R.layout.navbar_business_conversion_button, R.string.convert_to_business, new BusinessConversionClickListener(this));
                        this.buttonCount++;
                    }
                    AccountSwitcherState accountSwitcherState = this.accountSwitcher;
                    // The spinner replaces the title only when the switcher's fragment is added;
                    // the drop-down width is read from that fragment's context.
                    if (accountSwitcherState.fragment.isAdded()) {
                        // The adapter is given a new list filled from the logged-in users.
                        List arrayList = new ArrayList(UserSessionManager.instance.getLoggedInUsers());
                        TriangleSpinner triangleSpinner = (TriangleSpinner) config.setCustomTitle(R.layout.multiple_accounts_spinner, 0, 0).findViewById(R.id.spinner);
                        triangleSpinner.setPopupBackgroundResource(R.drawable.fb_bridge_shadow);
                        // The drop-down is as wide as the screen in pixels.
                        triangleSpinner.setDropDownWidth(accountSwitcherState.fragment.getContext().getResources().getDisplayMetrics().widthPixels);
                        accountSwitcherState.adapter = new AccountSwitcherAdapter(accountSwitcherState, arrayList, accountSwitcherState.session);
                        // The saved accounts replace the adapter's items; clear runs before addAll
                        // so no old entries remain. The list is sorted before the adapter is told
                        // to redraw.
                        if (AccessExperiments.showSavedAccounts.peek().booleanValue()) {
                            AccountSwitcherAdapter switcherAdapter = accountSwitcherState.adapter;
                            List<SavedAccount> savedAccounts = OneTapLoginStore.getInstance().getAccounts();
                            switcherAdapter.items.clear();
                            switcherAdapter.items.addAll(savedAccounts);
                            AccountSorter.sort(switcherAdapter.items);
                            Logger.a(com.facebook.profilo.provider.a.a.d, 18, -149629550);
                            switcherAdapter.notifyDataSetChanged();
                        }
                        accountSwitcherState.bindAccounts();
                        if (AccessExperiments.fbFamilyNavBadgingCanMakeRequests.peek().booleanValue()) {
                            accountSwitcherState.fetchBadgeCounts();
                        }
                        // The adapter is both the spinner's data source and its selection
                        // listener, so the object that lists an account also handles choosing it.
                        triangleSpinner.setOnTouchListener(new AccountSpinnerTouchListener(accountSwitcherState));
                        triangleSpinner.setAdapter(accountSwitcherState.adapter);
                        triangleSpinner.setOnItemSelectedListener(accountSwitcherState.adapter);
                    }
                }
            } else {
                // Without a ready fragment, the nametag button is the only one that can follow the
                // overflow pair.
                addNametagButton(config);
            }
        }
    }

    public ProfileActionBarController(ActionBarActivity actionBar, UserSession userSession, User user, ProfilePresenter presenter, android.support.v4.app.FragmentManager fragmentManager, Bundle arguments, SuggestionsController suggestions, UnseenNotificationController facebookEntrypoint, AccountSwitcherState accountSwitcher, boolean showOverflow) {
        this.actionBar = actionBar;
        this.userSession = userSession;
        this.user = user;
        this.presenter = presenter;
        this.fragmentManager = fragmentManager;
        this.arguments = arguments;
        this.suggestions = suggestions;
        this.facebookEntrypoint = facebookEntrypoint;
        this.accountSwitcher = accountSwitcher;
        this.showOverflow = showOverflow;
    }

    /**
     * Adds the button when the activity is quarantined, or on a non-release build that has a
     * camera with the test-mode flag on. Otherwise it adds nothing and leaves buttonCount
     * unchanged.
     */
    private void addNametagButton(ActionBarService config) {
        Activity activity = (Activity) this.actionBar;
        if (QuarantineState.isQuarantined(activity) || (!DebugUtil.isReleaseBuild() && CameraUtil.hasCamera(activity) && AccessExperiments.nametagTestModeEnabled.get().booleanValue())) {
            // Layout and string ids are looked up by name at run time; getIdentifier returns 0
            // when a name is not found.
            this.nametagButton = config.addButton(activity.getResources().getIdentifier("navbar_nametag_button", "layout", activity.getPackageName()), activity.getResources().getIdentifier("nametag_description", "string", activity.getPackageName()), new NametagClickListener(this, activity));
            this.buttonCount++;
        }
    }

    @Override
    public final void onDestroyView() {
        this.overflowButton = null;
        this.saveButton = null;
        this.nametagButton = null;
        this.insightsButton = null;
        this.hiddenButton = null;
        this.businessConversionButton = null;
        this.facebookEntrypointButton = null;
    }
}
