package com.dalnera.util.init;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.archive.controller.ArchiveController;
import com.bririnix.bugreporter.BugReport;
import com.bririnix.bugreporter.BugReportFragment;
import com.bririnix.feed.comments.thread.CommentThreadFragment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.ProfileHeaderViews;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.genericsurvey.fragment.AdBakeOffFragment;
import com.bririnix.genericsurvey.fragment.SurveyContainerFragment;
import com.bririnix.login.backupcodes.PasswordRecoveryFragment;
import com.bririnix.mainfeed.feedloader.MainFeedFragment;
import com.bririnix.profile.detail.ProfileFragment;
import com.bririnix.reels.fragment.ReelVerticalListFragment;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.research.ResearchSettingsFragment;
import com.bririnix.settings.language.LanguageFragment;
import com.bririnix.settings.menu.SettingsFragment;
import com.dalnera.nux.impl.NuxFragmentFactory;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.ArrayList;

/**
 * The app's screen factory: the Application passes `new InitHelper()` to AppInitializer, which
 * installs it as MediaNavigationFactory.instance. Each method makes the named screen's fragment with
 * its arguments; the session's user id goes in under "AuthHelper.USER_ID" where the caller gives
 * none. Screens that this build does not hold (see {@link #absent}) cannot be opened.
 */
public class InitHelper extends MediaNavigationFactory {

    private static Fragment withArguments(Fragment fragment, Bundle arguments) {
        Bundle args = arguments != null ? arguments : new Bundle();
        if (!args.containsKey("AuthHelper.USER_ID")) {
            UserSession session = UserSessionManager.instance.getSession();
            if (session != null) {
                args.putString("AuthHelper.USER_ID", session.userId);
            }
        }
        fragment.setArguments(args);
        return fragment;
    }

    /** A screen whose fragment is not part of this build. */
    private static Fragment absent(String screen) {
        throw new UnsupportedOperationException("The " + screen + " screen is not in this build");
    }

    private static Fragment profile(String userId) {
        Bundle arguments = new Bundle();
        arguments.putString("UserDetailFragment.EXTRA_USER_ID", userId);
        return withArguments(new ProfileFragment(), arguments);
    }

    private static Fragment comments(String mediaId, boolean isOwnMedia, SponsoredInfo sponsoredInfo,
            AnalyticsTracker tracker, boolean initAtTop, boolean showKeyboard, String targetCommentId,
            String module) {
        Bundle arguments = new Bundle();
        arguments.putString("CommentThreadFragment.MEDIA_ID", mediaId);
        arguments.putBoolean("CommentThreadFragment.IS_SELF_MEDIA", isOwnMedia);
        arguments.putBoolean("CommentThreadFragment.IS_SPONSORED", sponsoredInfo != null && sponsoredInfo.isSponsoredEligible());
        arguments.putBoolean("CommentThreadFragment.IS_ORGANIC", sponsoredInfo != null && sponsoredInfo.isOrganicEligible());
        arguments.putBoolean("CommentThreadFragment.INIT_AT_TOP", initAtTop);
        arguments.putBoolean("CommentThreadFragment.SHOW_KEYBOARD", showKeyboard);
        arguments.putString("CommentThreadFragment.TARGET_COMMENT_ID", targetCommentId);
        String source = module != null ? module : tracker != null ? tracker.getModuleName() : null;
        arguments.putString("CommentThreadFragment.SOURCE_MODULE", source);
        return withArguments(new CommentThreadFragment(), arguments);
    }

    @Override
    public Fragment createReelViewerFragment(Bundle arguments) {
        return withArguments(new ReelViewerFragment(), arguments);
    }

    @Override
    public Fragment createMediaFragment(Bundle arguments) {
        return absent("single media");
    }

    @Override
    public Fragment createProfileFragment(Bundle arguments) {
        return withArguments(new ProfileFragment(), arguments);
    }

    @Override
    public Fragment createMainFragment() {
        return withArguments(new MainFeedFragment(), null);
    }

    @Override
    public Fragment createPhoneNumberFragment() {
        return new NuxFragmentFactory().createAddPhoneFragment(UserSessionManager.instance.getSession());
    }

    @Override
    public Fragment createPhoneConfirmationFragment() {
        return new NuxFragmentFactory().createConfirmationFragment(withArguments(new Bundle()));
    }

    private static Bundle withArguments(Bundle arguments) {
        UserSession session = UserSessionManager.instance.getSession();
        if (session != null) {
            arguments.putString("AuthHelper.USER_ID", session.userId);
        }
        return arguments;
    }

    @Override
    public Fragment createDataSaverSettingsFragment() {
        return absent("data saver settings");
    }

    @Override
    public Fragment createAppLanguageSettingsFragment() {
        return withArguments(new LanguageFragment(), null);
    }

    @Override
    public Fragment createFragment(Bundle arguments) {
        return absent("branded content / verification");
    }

    @Override
    public Fragment createFragment(String id) {
        return profile(id);
    }

    @Override
    public Fragment getHelpCenterFragment(String url, String title) {
        return absent("help center");
    }

    @Override
    public Fragment createSeeAllFragment() {
        return withArguments(new ReelVerticalListFragment(), null);
    }

    @Override
    public Fragment newFragment(FeedItem media) {
        return absent("about this ad");
    }

    @Override
    public Fragment newFragment(String name) {
        if ("raters".equals(name)) {
            return withArguments(new ResearchSettingsFragment(), null);
        }
        return absent(name);
    }

    @Override
    public Fragment newReportFragment(String mediaId, int position, User owner, String source) {
        return absent("report");
    }

    @Override
    public Fragment createMediaFragment(String mediaId, int position, String mediaSource, String source) {
        return absent("report");
    }

    @Override
    public Fragment createUserOptionsFragment() {
        return withArguments(new SettingsFragment(), null);
    }

    @Override
    public Fragment createSessionFragment(UserSession session) {
        return profile(session.user.pk);
    }

    @Override
    public Fragment createArchiveFragment() {
        UserSession session = UserSessionManager.instance.getSession();
        return new ArchiveController().createArchiveFragment(session != null ? session.userId : null);
    }

    @Override
    public Fragment createPrivacyFragment() {
        return absent("privacy settings");
    }

    @Override
    public Fragment createUserFragment(String userId) {
        return profile(userId);
    }

    @Override
    public Fragment newPrivacyFragment() {
        return absent("privacy policy");
    }

    @Override
    public Fragment createShareSettingsFragment() {
        return absent("share settings");
    }

    @Override
    public Fragment createFeedSettingsFragment(Bundle arguments) {
        return absent("feed settings");
    }

    @Override
    public Fragment newProfileFragment() {
        UserSession session = UserSessionManager.instance.getSession();
        return profile(session != null ? session.user.pk : null);
    }

    @Override
    public Fragment newSettingsFragment() {
        return withArguments(new SettingsFragment(), null);
    }

    @Override
    public Fragment newAccountPrivacyFragment() {
        return absent("account privacy");
    }

    @Override
    public Fragment newSecurityFragment() {
        return absent("security settings");
    }

    @Override
    public Fragment createLookupResultFragment(Bundle arguments) {
        return withArguments(new PasswordRecoveryFragment(), arguments);
    }

    @Override
    public Fragment createBugReportFragment(String userId, BugReport report) {
        Bundle arguments = new Bundle();
        arguments.putString("AuthHelper.USER_ID", userId);
        arguments.putParcelable("BugReporterActivity.INTENT_EXTRA_BUGREPORT", report);
        return withArguments(new BugReportFragment(), arguments);
    }

    @Override
    public Fragment createFacebookFollowFragment(String accessToken, String source) {
        return absent("Facebook friends");
    }

    @Override
    public Fragment createContactsFollowFragment(String source) {
        return absent("contacts");
    }

    @Override
    public Fragment build(String mediaId, boolean isOwnMedia, SponsoredInfo sponsoredInfo,
            AnalyticsTracker tracker, boolean commentsDisabled, boolean isSponsored, String extra) {
        return comments(mediaId, isOwnMedia, sponsoredInfo, tracker, false, false, null, null);
    }

    @Override
    public Fragment buildForComment(String mediaId, boolean isOwnMedia, SponsoredInfo sponsoredInfo,
            AnalyticsTracker tracker, boolean commentsDisabled, boolean isSponsored, Boolean initAtTop,
            Boolean showCaption, String targetCommentId, String hashtag, String module, String extra) {
        return comments(mediaId, isOwnMedia, sponsoredInfo, tracker, Boolean.TRUE.equals(initAtTop),
                false, targetCommentId, module);
    }

    @Override
    public Fragment createCommentsFragment(String mediaId, boolean isOwnMedia, SponsoredInfo sponsoredInfo,
            AnalyticsTracker tracker, ProfileHeaderViews comments, boolean isSponsored, Boolean initAtTop,
            Boolean showCaption, String targetCommentId, String hashtag, String module, String trackingToken) {
        return comments(mediaId, isOwnMedia, sponsoredInfo, tracker, Boolean.TRUE.equals(initAtTop),
                false, targetCommentId, module);
    }

    @Override
    public Fragment createCommentThreadFragment(String mediaId, boolean isOwnMedia, String module,
            boolean initAtTop, boolean showCaption, String targetCommentId) {
        return comments(mediaId, isOwnMedia, null, null, initAtTop, false, targetCommentId, module);
    }

    @Override
    public Fragment createLearnMoreFragment(FeedItem media) {
        return absent("learn more");
    }

    @Override
    public Fragment createOriginalMediaFragment(String mediaId) {
        return absent("single media");
    }

    @Override
    public Fragment forUrl(String url) {
        return absent("web page");
    }

    @Override
    public Fragment forSurvey(String name) {
        Bundle arguments = new Bundle();
        arguments.putString(AdBakeOffFragment.ARGUMENT_SURVEY_TYPE, name);
        return withArguments(new SurveyContainerFragment(), arguments);
    }

    @Override
    public Fragment createNavigation(UserSession session) {
        return absent("free data settings");
    }

    @Override
    public Fragment createCommentModerationFragment(ArrayList comments, com.facebook.react.bridge.e promise) {
        return absent("comment moderation");
    }

    @Override
    public Fragment newParentalContactFragment(Bundle arguments) {
        return absent("parental contact");
    }
}
