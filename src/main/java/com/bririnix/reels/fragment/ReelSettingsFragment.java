/*
 * A menu screen of story settings that runs in one of two modes. onCreate reads the mode and flags
 * from the arguments and resolves the user session. It then builds the list with the viewer counts
 * shown as loading. onResume refetches settings through ReelSettingsFetchCallback, and may jump to
 * the auto-save section. rebuildItems regenerates the whole item list from the fragment's current
 * fields (mode, viewersState, counts, session user, prefs and experiments) and replaces the menu
 * contents, so any change to those fields shows only after it runs again.
 */
package com.bririnix.reels.fragment;

import android.os.Bundle;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.reels.api.ReelMessageAudience;
import com.bririnix.reels.api.ReelRequests;
import com.bririnix.reels.model.ReelSettingsMode;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.preferences.user.gate.XpostGate;
import com.dalnera.service.quarantine.QuarantineState;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.FacebookAuthFlow;
import com.dalnera.common.activity.result.ActivityResultHost;
import com.dalnera.ui.menu.MenuItem;
import com.dalnera.ui.menu.ChoiceItem;
import com.dalnera.ui.menu.ChoiceOption;
import com.dalnera.ui.menu.DividerItem;
import com.dalnera.ui.menu.HeaderItem;
import com.dalnera.ui.menu.MenuFragment;
import com.dalnera.ui.menu.SpinnerItem;
import com.dalnera.ui.menu.TextItem;
import com.dalnera.ui.menu.ToggleItem;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.ReelAutoArchive;
import com.dalnera.util.creation.CreationUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.dalnera.actionbar.ActionBarService;

public final class ReelSettingsFragment extends MenuFragment
        implements ActionBarConfigurer, ActivityResultHost {
    /**
     * Resolved in onCreate from the USER_ID argument; rebuildItems and onResume read it, so
     * neither may run before onCreate.
     */
    public UserSession userSession;
    /**
     * True if the settings should auto-scroll to the auto save settings section
     */
    private boolean scrollToAutoSaveSettings;
    /**
     * Auth helper hosted by this fragment, which fills both host roles, with FacebookShareCallback
     * receiving its results.
     */
    public final FacebookAuthFlow facebookShareHelper = new FacebookAuthFlow(this, this,
            new FacebookShareCallback(this));
    /**
     * Assigned only when rebuildItems adds the xpost row, in ALL_SETTINGS mode.
     * StoryXpostToggleListener writes its checked state.
     */
    ToggleItem storyXpostItem;
    /** The mode in which this fragment should start up. */
    private ReelSettingsMode mode;
    /**
     * Index of the auto-save header in the item list, or -1 while unknown. For example, if the
     * header is added as the tenth item, data.size() - 1 gives 9. It is set only in ALL_SETTINGS
     * mode with storiesArchiveEnabled on.
     */
    private int autoSaveItemPosition = -1;
    /** True if the check-pending-archive flag was passed in the arguments. */
    public boolean sendCheckPendingArchiveFlag;

    /** The number of viewers currently blocked by the user. */
    public int blockedCount;
    /** The number of users currently marked as favorites by the user. */
    public int favoritesCount;

    /** The current state of the favorites and blocked sections of the menu list. */
    public int viewersState;

    @Override
    public final void configureActionBar(ActionBarService actionBarBuilder) {
        // mode is assigned in onCreate; a switch on a null enum throws NullPointerException, so
        // this needs onCreate to have run.
        switch (mode) {
            case ALL_SETTINGS:
                actionBarBuilder.setTitle(R.string.reel_settings_title);
                break;
            case AUTO_SAVE_SETTINGS_ONLY:
                actionBarBuilder.setTitle(R.string.settings);
                break;
            default:
                // Any mode besides the two handled ones is rejected instead of leaving the title
                // unset.
                throw new IllegalStateException("unsupported mode: " + mode);
        }
        actionBarBuilder.setBackButtonVisible(true);
    }

    @Override
    public final String getModuleName() {
        // Same two-mode rule as configureActionBar; each mode reports its own module name.
        switch (mode) {
            case ALL_SETTINGS:
                return "reel_settings";
            case AUTO_SAVE_SETTINGS_ONLY:
                return "reel_auto_save_settings";
            default:
                throw new IllegalStateException("unsupported mode: " + mode);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Starts a trace marker. The matching end call at the bottom passes the returned id back.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1683855515);
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        Serializable reelSettingsModeArg = bundle.getSerializable("ReelSettingsFragment.ARGUMENT_REEL_SETTINGS_MODE");
        // A missing argument or one of another type fails instanceof, since null is never an
        // instance, so the mode falls back to ALL_SETTINGS.
        if (reelSettingsModeArg instanceof ReelSettingsMode) {
            mode = (ReelSettingsMode) reelSettingsModeArg;
        } else {
            mode = ReelSettingsMode.ALL_SETTINGS;
        }
        // Both flags default to false when absent from the arguments.
        scrollToAutoSaveSettings = bundle.getBoolean("ReelSettingsFragment.ARGUMENT_REEL_SETTINGS_SCROLL_TO_AUTO_SAVE_SETTINGS", false);
        sendCheckPendingArchiveFlag = bundle.getBoolean("ReelSettingsFragment.ARGUMENTS_SEND_CHECK_PENDING_ARCHIVE_FLAG", false);

        String userId = getArguments().getString("AuthHelper.USER_ID");
        userSession = UserSessionManager.instance.getSession(userId);

        // Starting in LOADING makes the first build show spinner rows for blocked viewers and
        // favorites until counts arrive.
        viewersState = ViewersState.LOADING;
        rebuildItems(this);

        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 603933138, traceId);
    }

    @Override
    public final void onResume() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1284358835);
        super.onResume();
        // Reset on every resume, so the counts from the new fetch replace any shown earlier.
        viewersState = ViewersState.LOADING;
        ApiRequest request = ReelRequests.fetchSettings(userSession);
        request.callback = new ReelSettingsFetchCallback(this);
        schedule(request);
        // The jump happens only when the caller asked for it and a header position was recorded.
        // In AUTO_SAVE_SETTINGS_ONLY mode no position is recorded, so this branch is not taken.
        if (scrollToAutoSaveSettings && autoSaveItemPosition != -1) {
            getListView().setSelection(autoSaveItemPosition);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 597273831, traceId);
    }

    public static void rebuildItems(ReelSettingsFragment reelSettingsFragment) {
        List<Object> data = new ArrayList<>();
        // Each rebuild starts from an empty list; mode values other than the two cases leave it
        // empty.
        switch (reelSettingsFragment.mode) {
            case ALL_SETTINGS:
                // Viewers section - settings for blocked viewers and favorites.
                data.add(new HeaderItem(R.string.reel_settings_viewers_title_blocked));
                final BlockedViewersListener onActionClicked = new BlockedViewersListener(reelSettingsFragment);
                // LOADED shows a plural count, and EMPTY shows the no-results text; for example,
                // blockedCount 3 uses the "people_count" plural with quantity 3. Any other state
                // shows a SpinnerItem, which still carries the same listener.
                if (reelSettingsFragment.viewersState == ViewersState.LOADED || reelSettingsFragment.viewersState == ViewersState.EMPTY) {
                    String blockedLabel = reelSettingsFragment.viewersState == ViewersState.LOADED ?
                            reelSettingsFragment.getResources().getQuantityString(com.gb.atnfas.R.plurals.people_count, reelSettingsFragment.blockedCount, Integer.valueOf(reelSettingsFragment.blockedCount)) :
                            reelSettingsFragment.getString(R.string.no_results_found);
                    data.add(new MenuItem(blockedLabel, true, onActionClicked));
                } else {
                    data.add(new SpinnerItem(onActionClicked));
                }
                // The viewers description is added only when the context is quarantined.
                if (QuarantineState.isQuarantined(reelSettingsFragment.getContext())) {
                    data.add(new TextItem(reelSettingsFragment.getString(R.string.reel_settings_viewers_description)));
                }
                data.add(new DividerItem());
                // Unlike the blocked row, EMPTY here still shows the plural count label, so zero
                // favorites reads as a count of 0.
                if (AccessExperiments.audienceControlEnabled.getValue().booleanValue()) {
                    data.add(new HeaderItem(R.string.reel_settings_viewers_title_favorites));
                    FavoritesViewersListener onActionClicked2 = new FavoritesViewersListener(reelSettingsFragment);
                    if (reelSettingsFragment.viewersState == ViewersState.LOADED || reelSettingsFragment.viewersState == ViewersState.EMPTY) {
                        String favoritesLabel = reelSettingsFragment.getResources().getQuantityString(com.gb.atnfas.R.plurals.people_count, reelSettingsFragment.favoritesCount, Integer.valueOf(reelSettingsFragment.favoritesCount));

                        data.add(new MenuItem(favoritesLabel, true, onActionClicked2));
                    } else {
                        data.add(new SpinnerItem(onActionClicked2));
                    }
                }
                data.add(new HeaderItem(R.string.reel_settings_message_section));
                ArrayList arrayList = new ArrayList();
                // Option values are the same ANYONE and FOLLOWING keys for both account types;
                // only the labels change with privacy. OFF is always appended last.
                if (reelSettingsFragment.userSession.user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate) {
                    arrayList.add(new ChoiceOption(ReelMessageAudience.ANYONE.toString(), reelSettingsFragment.getString(R.string.reel_settings_message_private_your_followers)));
                    arrayList.add(new ChoiceOption(ReelMessageAudience.FOLLOWING.toString(), reelSettingsFragment.getString(R.string.reel_settings_message_private_from_follow_back)));
                } else {
                    arrayList.add(new ChoiceOption(ReelMessageAudience.ANYONE.toString(), reelSettingsFragment.getString(R.string.reel_settings_message_from_everyone)));
                    arrayList.add(new ChoiceOption(ReelMessageAudience.FOLLOWING.toString(), reelSettingsFragment.getString(R.string.reel_settings_message_from_followers)));
                }
                arrayList.add(new ChoiceOption(ReelMessageAudience.OFF.toString(), reelSettingsFragment.getString(R.string.reel_settings_message_from_none)));
                // The selected option comes from the "reel_message_prefs" pref, defaulting to
                // ANYONE when unset.
                data.add(new ChoiceItem(arrayList, AnalyticsPrefs.getInstance(reelSettingsFragment.userSession).prefs.getString("reel_message_prefs", ReelMessageAudience.ANYONE.toString()), new MessageAudienceListener(reelSettingsFragment)));
                data.add(new TextItem(reelSettingsFragment.getString(R.string.reel_settings_message_description)));
                data.add(new DividerItem());

                // With the archive experiment on, the full auto-save section is used and its
                // header index is recorded for onResume. Otherwise only the camera-roll toggle
                // appears, under a camera header.
                if (AccessExperiments.storiesArchiveEnabled.getValue().booleanValue()) {
                    data.add(new HeaderItem(R.string.auto_save_settings_title));
                    reelSettingsFragment.autoSaveItemPosition = data.size() - 1;
                    reelSettingsFragment.addAutoSaveSection(data);
                } else {
                    data.add(new HeaderItem(R.string.reel_settings_camera_title));
                    reelSettingsFragment.addAutoSaveToggle(data, R.string.reel_settings_camera_auto_save_label);
                    data.add(new TextItem(reelSettingsFragment.getString(R.string.reel_settings_camera_auto_save_explanation)));
                }
                data.add(new HeaderItem(reelSettingsFragment.getString(R.string.reel_settings_story_sharing_header)));
                // Reshare defaults to allowed when the pref is unset.
                data.add(new com.dalnera.ui.menu.ToggleItem(R.string.reel_settings_allow_story_reshare, AnalyticsPrefs.getInstance(reelSettingsFragment.userSession).prefs.getBoolean("allow_story_reshare", true), new ReshareToggleListener(reelSettingsFragment)));
                String allowStoryReshareSubtitle;
                // The explanation text under the reshare toggle depends on whether the account is
                // private.
                if (reelSettingsFragment.userSession.user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate) {
                    allowStoryReshareSubtitle = reelSettingsFragment.getString(R.string.reel_settings_story_reshare_explanation_private_account);
                } else {
                    allowStoryReshareSubtitle = reelSettingsFragment.getString(R.string.reel_settings_story_reshare_explanation_public_account);
                }
                data.add(new TextItem(allowStoryReshareSubtitle));
                // The row appears whenever xpost is enabled, but it starts checked only if a
                // linked session and the XpostGate also agree.
                if (CreationUtil.isXpostEnabled(reelSettingsFragment.userSession)) {
                    boolean isXpostEnabled = FacebookSession.isLinked() &&
                            CreationUtil.isXpostEnabled(reelSettingsFragment.userSession) &&
                            XpostGate.isEnabled(reelSettingsFragment.userSession);
                    StoryXpostToggleListener storiesXpostToggleListener = new StoryXpostToggleListener(reelSettingsFragment);
                    StoryXpostAuxListener auxListener = new StoryXpostAuxListener(reelSettingsFragment);
                    // Kept in a field so the toggle listener can update this same item's checked
                    // state.
                    reelSettingsFragment.storyXpostItem = new ToggleItem(R.string.story_auto_xpost_to_fb_label, isXpostEnabled, storiesXpostToggleListener, auxListener);
                    data.add(reelSettingsFragment.storyXpostItem);
                    data.add(new TextItem(reelSettingsFragment.getString(R.string.story_auto_xpost_to_fb_explanation)));
                }
                break;
            case AUTO_SAVE_SETTINGS_ONLY:
                reelSettingsFragment.addAutoSaveSection(data);
                break;
        }
        // Replaces the whole menu with the newly built list.
        reelSettingsFragment.setItems(data);
    }

    private void addAutoSaveSection(List<Object> data) {
        boolean userAutoArchive = false;
        // Any reelAutoArchive value other than OFF shows the archive toggle as on.
        if (userSession.user.reelAutoArchive != ReelAutoArchive.OFF) {
            userAutoArchive = true;
        }
        data.add(new ToggleItem(R.string.reel_settings_auto_save_to_archive_label, userAutoArchive, new SendTask(this)));
        // In AUTO_SAVE_SETTINGS_ONLY mode the section has just the archive toggle and the shared
        // explanation, without the camera-roll toggle.
        if (mode == ReelSettingsMode.ALL_SETTINGS) {
            addAutoSaveToggle(data, R.string.reel_settings_auto_save_to_camera_roll_label);
        }
        data.add(new TextItem(getString(R.string.reel_settings_common_auto_save_explanation)));
    }

    private void addAutoSaveToggle(List<Object> data, int stringId) {
        // Both callers read the same "auto_save_reel_media_to_gallery" pref, defaulting to off;
        // only the label differs.
        data.add(new ToggleItem(stringId, AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("auto_save_reel_media_to_gallery", false), new AutoSaveGalleryListener(this)));
    }
}
