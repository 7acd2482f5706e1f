/*
 * Builds the settings rows for one account session and keeps its toggles in step with that
 * account. onCreate picks the session, reads the activity-status preference and builds the rows
 * through refreshMenu. onResume then asks the server for the resharing setting and rebuilds only
 * when the answer differs from the field. refreshMenu reads userSession, presenceEnabled,
 * reshareDisabled and isManagedAppCache each time it runs, so code that changes one of them has to
 * call it again before the rows show the change. The screen argument chooses between a one-screen
 * list and the full menu.
 */
package com.bririnix.settings.menu;

import android.os.Bundle;

import com.bririnix.android.R;
import com.bririnix.playback.FeatureFlags;
import com.bririnix.playback.PlaybackSetting;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.build.BuildFlags;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.share.vkontakte.VkontakteAuthActivity;
import com.dalnera.share.vkontakte.VkontakteSession;
import com.dalnera.ui.menu.HeaderItem;
import com.dalnera.ui.menu.MenuFragment;
import com.dalnera.ui.menu.MenuItem;
import com.dalnera.ui.menu.ToggleItem;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;
import com.dalnera.util.logout.LogoutDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * The options screen of the own profile: a menu of the account's settings, support, about and
 * login rows, each row handled by its listener in this package; with ARGUMENT_SCREEN, one screen
 * of them (privacy, account privacy, security, linked accounts, data use). The toggles send their change to
 * the server; a failure puts the toggle back (see PresenceUpdateCallback, ReshareDisabledCallback).
 */
public class SettingsFragment extends MenuFragment implements ActionBarConfigurer {
    /** The argument that names the screen of options shown (SCREEN_...); without it, the options themselves. */
    public static final String ARGUMENT_SCREEN = "SettingsFragment.ARGUMENT_SCREEN";
    /**
     * These values are matched with equals in both configureActionBar and refreshMenu. An unknown
     * value gets the settings title and an empty list of rows.
     */
    public static final String SCREEN_PRIVACY = "privacy";
    public static final String SCREEN_ACCOUNT_PRIVACY = "account_privacy";
    public static final String SCREEN_SECURITY = "security";
    public static final String SCREEN_LINKED_ACCOUNTS = "linked_accounts";
    /** The data saver and the playback settings beside it (com.bririnix.playback.FeatureFlags). */
    public static final String SCREEN_DATA = "data";
    /**
     * The session whose account the rows show. It is set in onCreate before the first refreshMenu,
     * which reads its user, so refreshMenu cannot run before onCreate.
     */
    public UserSession userSession;
    /** The same session as userSession, under the name that most listeners read. */
    public UserSession session;
    /** Whether the app runs from a managed (preloaded) app cache; hides adding accounts then. */
    public boolean isManagedAppCache;
    /**
     * Both helpers are inner classes, so they reach this fragment's activity and fragment manager
     * when they are called, not when they are created.
     */
    public final LogoutHandler logoutHandler = new LogoutHandler();
    public final VkController vkController = new VkController();
    /** The arguments that the feed settings screen is opened with. */
    public Bundle feedSettingsConfig;
    /** Whether others see when this account was active (the activity status toggle), as the account's preferences keep it. */
    public boolean presenceEnabled;
    /** Whether others may share this account's posts to their stories. */
    public boolean reshareDisabled;

    @Override
    public String getModuleName() {
        return "options";
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        // The title follows the same screen argument as refreshMenu. For example, SCREEN_SECURITY
        // gives options_security, while no argument or an unknown value falls through to the
        // settings title.
        String screen = screen(this);
        actionBar.setTitle(SCREEN_PRIVACY.equals(screen) ? R.string.options_privacy : SCREEN_ACCOUNT_PRIVACY.equals(screen) ? R.string.options_account_privacy
                : SCREEN_SECURITY.equals(screen) ? R.string.options_security : SCREEN_LINKED_ACCOUNTS.equals(screen) ? R.string.options_linked_accounts
                : SCREEN_DATA.equals(screen) ? R.string.low_data_mode_toggle : R.string.settings);
        actionBar.setBackButtonVisible(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user id argument picks a session other than the current one. Without arguments, or
        // without that key, the current session is used.
        String userId = getArguments() != null ? getArguments().getString("AuthHelper.USER_ID") : null;
        this.userSession = userId != null ? UserSessionManager.instance.getSession(userId)
                : UserSessionManager.instance.getSession();
        // Both fields point to one object. If the session is ever replaced, set both together, or
        // listeners reading session would act on another account than the rows show.
        this.session = this.userSession;
        this.feedSettingsConfig = new Bundle();
        // The user id goes into the feed settings arguments so that screen opens for the same
        // account as this one.
        this.feedSettingsConfig.putString("AuthHelper.USER_ID", this.userSession.userId);
        // When the preference was never written it reads as true, so a fresh account shows the
        // activity status toggle on.
        this.presenceEnabled = AnalyticsPrefs.getInstance(this.userSession).prefs.getBoolean("is_presence_enabled", true);
        // This first build sees reshareDisabled at its default of false, so resharing shows as
        // allowed until onResume's request answers.
        refreshMenu(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the resharing setting is read from the server again each
        // time the screen comes back to the front.
        ApiRequest<ReshareSettingsResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.path = "users/get_feed_post_reshare_disabled/";
        request.responseHandler = new JsonResponseHandler<>(ReshareSettingsParser.class);
        ApiRequest<ReshareSettingsResponse> task = request.build();
        task.callback = new ApiCallback<ReshareSettingsResponse>() {
            @Override
            public void onSuccess(ReshareSettingsResponse response) {
                // A null response leaves the field as it is. The menu is rebuilt only when the
                // value changes: a server value of false with the field already false redraws
                // nothing.
                if (response != null && response.disabled != reshareDisabled) {
                    reshareDisabled = response.disabled;
                    refreshMenu(SettingsFragment.this);
                }
            }
        };
        schedule(task);
    }

    static String screen(SettingsFragment fragment) {
        // Returns null when there are no arguments or no screen argument; callers treat null as
        // the full menu.
        return fragment.getArguments() != null ? fragment.getArguments().getString(ARGUMENT_SCREEN) : null;
    }

    /** Rebuilds the rows from the account's current state. */
    public static void refreshMenu(SettingsFragment fragment) {
        // The user may be null. Each row that reads it checks first: the private toggle draws off,
        // the business rows are left out, and the username becomes empty.
        User user = fragment.userSession.user;
        List<Object> items = new ArrayList<>();
        String screen = screen(fragment);
        if (screen != null) {
            // A screen of the options: the rows of its own settings.
            if (screen.equals(SCREEN_PRIVACY)) {
                items.add(new MenuItem(R.string.options_account_privacy, new ViewAccountPrivacyClickListener(fragment)));
                items.add(new ToggleItem(R.string.options_show_activity_status, fragment.presenceEnabled, new PresenceToggleListener(fragment)));
                // The toggle shows permission while the field stores refusal, hence the negation:
                // a reshareDisabled of true draws the toggle off.
                items.add(new ToggleItem(R.string.options_allow_resharing, !fragment.reshareDisabled, new ReshareToggleListener(fragment)));
                items.add(new MenuItem(R.string.profanity_filter, new CommentModerationClickListener(fragment)));
                items.add(new MenuItem(R.string.photos_of_you, new TagSettingsClickListener(fragment)));
            } else if (screen.equals(SCREEN_ACCOUNT_PRIVACY)) {
                // This is on only when the user is known and marked private; a null user draws it
                // off.
                items.add(new ToggleItem(R.string.private_account, user != null && user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate,
                        new PrivateAccountToggleListener(fragment)));
            } else if (screen.equals(SCREEN_SECURITY)) {
                items.add(new MenuItem(R.string.change_password, new ChangePasswordClickListener(fragment)));
                items.add(new MenuItem(R.string.backup_codes_title, new BackupCodesClickListener(fragment)));
            } else if (screen.equals(SCREEN_LINKED_ACCOUNTS)) {
                items.add(new MenuItem(R.string.options_vkontakte, new VkShareClickListener(fragment)));
            } else if (screen.equals(SCREEN_DATA)) {
                // The toggle is on only when data_saver_mode_on is exactly 1. The -1 default for
                // an unset key, 0, or any other value draws it off. Its listener gets a null
                // setting, unlike the playback rows below, which each pass their own.
                items.add(new ToggleItem(R.string.low_data_mode_enable, FeatureFlags.forSession(fragment.userSession).prefs.getInt("data_saver_mode_on", -1) == 1,
                        new PlaybackToggleListener(fragment, null)));
                // One row is added per PlaybackSetting constant, in declaration order, and any
                // non-zero stored value counts as on. HighQualityMedia and FeedVideoAutoplay have
                // their own labels; every other constant takes the stories autoplay label, so a
                // new constant needs its label added here.
                for (PlaybackSetting setting : PlaybackSetting.values()) {
                    items.add(new ToggleItem(setting == PlaybackSetting.HighQualityMedia ? R.string.options_high_quality_media
                            : setting == PlaybackSetting.FeedVideoAutoplay ? R.string.options_feed_autoplay : R.string.options_stories_autoplay,
                            FeatureFlags.getSetting(fragment.userSession, setting) != 0, new PlaybackToggleListener(fragment, setting)));
                }
            }
            // The screen path returns here so that none of the full menu's rows are added. An
            // unmatched screen value reaches this point with an empty list.
            fragment.setItems(items);
            return;
        }
        items.add(new HeaderItem(R.string.options_header_account));
        items.add(new MenuItem(R.string.options_invite_friends, new InviteFriendsClickListener(fragment)));
        items.add(new MenuItem(R.string.find_contacts_options, new ContactsSyncClickListener(fragment)));
        items.add(new MenuItem(R.string.edit_profile, new ProfileEditorClickListener(fragment)));
        items.add(new MenuItem(R.string.options_profile_settings, new ProfileSettingClickListener(fragment)));
        items.add(new MenuItem(R.string.saved, new SavedItemsClickListener(fragment)));
        items.add(new MenuItem(R.string.options_archive, new ArchiveClickListener(fragment)));
        items.add(new MenuItem(R.string.options_close_friends, new AudienceClickListener(fragment)));
        // A business account gets three business rows in place of the single convert row, and a
        // null user counts as personal. SwitchBusinessConfirmListener clears isBusiness and
        // rebuilds, which swaps these rows.
        if (user != null && user.isBusiness) {
            items.add(new MenuItem(R.string.options_business_settings, new BusinessSettingsClickListener(fragment)));
            items.add(new MenuItem(R.string.product_catalog_selection_title, new ShoppingCatalogClickListener(fragment, user)));
            items.add(new MenuItem(R.string.switch_business_profile_back_to_regular, new SwitchBackToRegularClickListener(fragment)));
        } else {
            items.add(new MenuItem(R.string.convert_to_business, new BusinessProfileClickListener(fragment)));
        }
        items.add(new HeaderItem(R.string.options_header_settings));
        items.add(new MenuItem(R.string.options_feed_settings, new FeedSettingClickListener(fragment)));
        items.add(new MenuItem(R.string.options_linked_accounts, new ShareSettingsClickListener(fragment)));
        // The linked-service row appears here only when VkontakteSession reports it available for
        // this context; the linked accounts screen adds the same row without that check.
        if (VkontakteSession.isAvailable(fragment.getContext())) {
            items.add(new MenuItem(R.string.options_vkontakte, new VkShareClickListener(fragment)));
        }
        items.add(new ToggleItem(R.string.private_account, user != null && user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate,
                new PrivateAccountToggleListener(fragment)));
        items.add(new MenuItem(R.string.options_privacy, new PrivacyClickListener(fragment)));
        items.add(new MenuItem(R.string.change_password, new ChangePasswordClickListener(fragment)));
        items.add(new MenuItem(R.string.options_security, new ViewSecurityClickListener(fragment)));
        items.add(new MenuItem(R.string.profanity_filter, new CommentModerationClickListener(fragment)));
        items.add(new MenuItem(R.string.branded_content_approvals, new BrandedContentClickListener(fragment)));
        items.add(new MenuItem(R.string.payment_settings, new PaymentSettingsClickListener(fragment)));
        items.add(new MenuItem(R.string.push_notification_settings, new PushNotificationSettingsClickListener(fragment)));
        items.add(new MenuItem(R.string.email_sms_notification_settings, new EmailSmsSettingsClickListener(fragment)));
        items.add(new ToggleItem(R.string.options_show_activity_status, fragment.presenceEnabled, new PresenceToggleListener(fragment)));
        items.add(new ToggleItem(R.string.options_allow_resharing, !fragment.reshareDisabled, new ReshareToggleListener(fragment)));
        items.add(new HeaderItem(R.string.options_header_support));
        items.add(new MenuItem(R.string.help_center, new HelpCenterClickListener(fragment)));
        items.add(new MenuItem(R.string.report_problem, new ReportUserClickListener(fragment)));
        items.add(new HeaderItem(R.string.options_header_about));
        items.add(new MenuItem(R.string.about_ads, new AdsInfoClickListener(fragment)));
        items.add(new MenuItem(R.string.options_blog, new BlogClickListener(fragment)));
        items.add(new MenuItem(R.string.privacy_policy, new PrivacyPolicyClickListener(fragment)));
        items.add(new MenuItem(R.string.terms_of_service, new TermsClickListener(fragment)));
        items.add(new MenuItem(R.string.open_source_libraries, new LibrariesClickListener(fragment)));
        // The developer and refresh-account rows appear only in builds that are not release
        // builds.
        if (!BuildFlags.isReleaseBuild()) {
            items.add(new MenuItem(R.string.options_developer_options, new DeveloperOptionsClickListener(fragment)));
            items.add(new MenuItem(R.string.options_refresh_account, new RefreshAccountClickListener(fragment)));
        }
        // The experiment flag is read again on each rebuild, so a change shows at the next
        // refreshMenu.
        if (AccessExperiments.internalResearchSettingsShow.get()) {
            items.add(new MenuItem(R.string.research_settings, new ViewRatersClickListener(fragment)));
        }
        items.add(new HeaderItem(R.string.options_header_logins));
        if (!fragment.isManagedAppCache) {
            items.add(new MenuItem(R.string.options_add_account, new AddAccountClickListener(fragment)));
        }
        // With more than one logged-in account, log-out splits into this account and all accounts.
        // A single account gets one log-out row that goes through a confirmation.
        if (UserSessionManager.instance.hasMultipleAccounts()) {
            // An unknown user puts an empty name into the label instead of the text null.
            String username = user != null ? user.username : "";
            items.add(new MenuItem(fragment.getString(R.string.options_log_out_user, username), true,
                    new LogoutCurrentClickListener(fragment)));
            items.add(new MenuItem(R.string.options_log_out_all, new LogoutAllClickListener(fragment)));
        } else {
            items.add(new MenuItem(R.string.log_out, new LogoutConfirmClickListener(fragment)));
        }
        // The list handed over here holds every row of the full menu, built fresh from the current
        // fields.
        fragment.setItems(items);
    }

    /** Logs this account out, or every logged-in account, through the app's logout dialogs. */
    public final class LogoutHandler {
        /**
         * When all is true, every logged-in account is logged out rather than only the given
         * session; the logout dialogs do the asking.
         */
        public void logout(UserSession session, boolean all) {
            new LogoutDialogs(getActivity(), getFragmentManager(), SettingsFragment.this).showLogoutDialog(session, all);
        }
    }

    /** Links a VKontakte account for sharing: opens its sign-in page when none is linked yet. */
    public final class VkController {
        public void open() {
            VkontakteAuthActivity.start(SettingsFragment.this);
        }
    }
}
