/*
 * Builds each screen's fragment in one of four ways: a fragment class given a bundle through
 * withArguments, an options screen through settings, a web page through SimpleWebViewFragment, or
 * a React Native screen through ReactPlugin's launcher. The current UserSessionManager session and
 * AppContextHolder's context are the shared state: the session supplies user ids and launcher
 * sessions, and the context resolves page titles. Several entry points share one builder, so all
 * comment screens end in comments and the report screens in report. A change to one of these
 * helpers alters every screen that uses it.
 */
package com.dalnera.util.init;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.android.R;
import com.bririnix.archive.controller.ArchiveController;
import com.bririnix.bugreporter.BugReport;
import com.bririnix.bugreporter.BugReportFragment;
import com.bririnix.explore.feed.MediaFragment;
import com.bririnix.feed.comments.thread.CommentThreadFragment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.ProfileHeaderViews;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.genericsurvey.fragment.AdBakeOffFragment;
import com.bririnix.genericsurvey.fragment.SurveyContainerFragment;
import com.bririnix.login.backupcodes.PasswordRecoveryFragment;
import com.bririnix.mainfeed.feedloader.MainFeedFragment;
import com.bririnix.profile.detail.ProfileFragment;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.bririnix.reels.fragment.ReelVerticalListFragment;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.research.ResearchSettingsFragment;
import com.bririnix.settings.language.LanguageFragment;
import com.bririnix.settings.menu.SettingsFragment;
import com.bririnix.simplewebview.SimpleWebViewFragment;
import com.dalnera.api.url.ApiUrls;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.nux.impl.NuxFragmentFactory;
import com.dalnera.phonenumber.PhoneConfirmationFragment;
import com.dalnera.react.plugin.ReactPlugin;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;
import com.dalnera.user.followall.FollowAllFragment;
import com.dalnera.user.followall.model.EntryPoint;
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

    /**
     * Puts the id into the caller's own bundle rather than a copy, so a caller that reuses its
     * bundle sees the added key. Only the key's presence decides: createBugReportFragment with a
     * null userId keeps that null, since containsKey is true.
     */
    private static Fragment withArguments(Fragment fragment, Bundle arguments) {
        Bundle args = arguments != null ? arguments : new Bundle();
        if (!args.containsKey("AuthHelper.USER_ID")) {
            UserSession session = UserSessionManager.instance.getSession();
            // With no session, as when logged out, the fragment gets its arguments without any
            // user id.
            if (session != null) {
                args.putString("AuthHelper.USER_ID", session.userId);
            }
        }
        // The arguments are set before the fragment is returned, so they are in place before any
        // caller adds it to a fragment manager.
        fragment.setArguments(args);
        return fragment;
    }

    /** An options screen (SettingsFragment.SCREEN_...), with the caller's arguments. */
    private static Fragment settings(String screen, Bundle arguments) {
        // Copies the caller's bundle so that setting the screen key leaves the caller's bundle
        // unchanged; the copy then gets the user id from withArguments. The screen given here
        // replaces any screen key in the caller's bundle, so createFeedSettingsFragment's
        // arguments cannot pick another screen.
        Bundle args = arguments != null ? new Bundle(arguments) : new Bundle();
        args.putString(SettingsFragment.ARGUMENT_SCREEN, screen);
        return withArguments(new SettingsFragment(), args);
    }

    /**
     * Needs AppContextHolder.context to be set before any screen with a resource title is built.
     */
    private static String string(int resource) {
        return AppContextHolder.context.getString(resource);
    }

    /** A screen whose fragment is not part of this build. */
    private static Fragment absent(String screen) {
        // Declared to return Fragment so that callers can write return absent(name). It never
        // returns; the caller gets an UnsupportedOperationException that names the screen.
        throw new UnsupportedOperationException("The " + screen + " screen is not in this build");
    }

    /**
     * The profile's owner goes under its own key, separate from the viewer's id that withArguments
     * adds. Both createUserFragment and createSessionFragment come here.
     */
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
        // A null sponsoredInfo makes both sponsorship flags false.
        arguments.putBoolean("CommentThreadFragment.IS_SPONSORED", sponsoredInfo != null && sponsoredInfo.isSponsoredEligible());
        arguments.putBoolean("CommentThreadFragment.IS_ORGANIC", sponsoredInfo != null && sponsoredInfo.isOrganicEligible());
        arguments.putBoolean("CommentThreadFragment.INIT_AT_TOP", initAtTop);
        arguments.putBoolean("CommentThreadFragment.SHOW_KEYBOARD", showKeyboard);
        arguments.putString("CommentThreadFragment.TARGET_COMMENT_ID", targetCommentId);
        // The explicit module wins, then the tracker's module name, then null. For example, with
        // module null and a tracker present, the tracker's name is used.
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
        return withArguments(new MediaFragment(), arguments);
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
        // Built by the NUX factory for the current session and not passed through withArguments,
        // so no user id is added here.
        return new NuxFragmentFactory().createAddPhoneFragment(UserSessionManager.instance.getSession());
    }

    @Override
    public Fragment createPhoneConfirmationFragment() {
        return withArguments(new PhoneConfirmationFragment(), null);
    }

    @Override
    public Fragment createDataSaverSettingsFragment() {
        return settings(SettingsFragment.SCREEN_DATA, null);
    }

    @Override
    public Fragment createAppLanguageSettingsFragment() {
        return withArguments(new LanguageFragment(), null);
    }

    /**
     * Needs a non-null bundle, because the session is chosen by that bundle's AuthHelper.USER_ID
     * entry.
     */
    @Override
    public Fragment createFragment(Bundle arguments) {
        // The branded content approvals, as the options' row opens them.
        UserSession session = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        return ReactPlugin.getInstance().newReactNativeLauncher(session, "IgBrandedContentSettingsApp")
                .setTitle(string(R.string.branded_content_approvals)).inFragmentManager(null).fragment;
    }

    /** The post of an ig://media link's id. */
    @Override
    public Fragment createFragment(String id) {
        // Same builder as createOriginalMediaFragment: the id goes to forMedia, and its build
        // result is returned.
        return forMedia(id).build();
    }

    @Override
    public Fragment getHelpCenterFragment(String url, String title) {
        return SimpleWebViewFragment.create(url, title);
    }

    @Override
    public Fragment createSeeAllFragment() {
        return withArguments(new ReelVerticalListFragment(), null);
    }

    @Override
    public Fragment newFragment(FeedItem media) {
        // The about-ads page is the server path built by ApiUrls, with a title taken from
        // resources.
        return SimpleWebViewFragment.create(ApiUrls.buildUrl("/xwoiynko"), string(R.string.about_ads));
    }

    @Override
    public Fragment newFragment(String name) {
        // Only the name raters maps to a screen. Any other name, null included, throws through
        // absent.
        if ("raters".equals(name)) {
            return withArguments(new ResearchSettingsFragment(), null);
        }
        return absent(name);
    }

    @Override
    public Fragment newReportFragment(String mediaId, int position, User owner, String source) {
        // A media id picks the post's report page, else the user's page. For example, mediaId 123
        // gives /media/123/flag/. With mediaId null, the owner's pk fills the /users/ path, so
        // owner must then be non-null.
        return report(mediaId != null ? "/media/" + mediaId + "/flag/" : "/users/" + owner.pk + "/flag/");
    }

    @Override
    public Fragment createMediaFragment(String mediaId, int position, String mediaSource, String source) {
        // Opens the same page as newReportFragment given a media id.
        return report("/media/" + mediaId + "/flag/");
    }

    /** The server's report page of a post or a user, as ReportSheet opens it. */
    private static Fragment report(String path) {
        return SimpleWebViewFragment.create(ApiUrls.buildUrl(path), string(R.string.report_options));
    }

    @Override
    public Fragment createUserOptionsFragment() {
        // No screen key is set, so the options open at their root; newSettingsFragment builds the
        // same screen.
        return withArguments(new SettingsFragment(), null);
    }

    @Override
    public Fragment createSessionFragment(UserSession session) {
        // The session and its user must be non-null, because the profile is taken from the user's
        // pk.
        return profile(session.user.pk);
    }

    @Override
    public Fragment createArchiveFragment() {
        UserSession session = UserSessionManager.instance.getSession();
        // With no session, the archive is created with a null owner id.
        return new ArchiveController().createArchiveFragment(session != null ? session.userId : null);
    }

    @Override
    public Fragment createPrivacyFragment() {
        return settings(SettingsFragment.SCREEN_PRIVACY, null);
    }

    @Override
    public Fragment createUserFragment(String userId) {
        return profile(userId);
    }

    @Override
    public Fragment newPrivacyFragment() {
        // Opens the same privacy screen as createPrivacyFragment.
        return settings(SettingsFragment.SCREEN_PRIVACY, null);
    }

    @Override
    public Fragment createShareSettingsFragment() {
        return settings(SettingsFragment.SCREEN_LINKED_ACCOUNTS, null);
    }

    /** The feed's settings are its playback ones, those of the data saver screen. */
    @Override
    public Fragment createFeedSettingsFragment(Bundle arguments) {
        return settings(SettingsFragment.SCREEN_DATA, arguments);
    }

    @Override
    public Fragment newProfileFragment() {
        // The profile tab's root: the own profile, whose header can be edited.
        return ProfileNavigation.instance.createSelfProfileFragment(true);
    }

    @Override
    public Fragment newSettingsFragment() {
        return withArguments(new SettingsFragment(), null);
    }

    @Override
    public Fragment newAccountPrivacyFragment() {
        return settings(SettingsFragment.SCREEN_ACCOUNT_PRIVACY, null);
    }

    @Override
    public Fragment newSecurityFragment() {
        return settings(SettingsFragment.SCREEN_SECURITY, null);
    }

    @Override
    public Fragment createLookupResultFragment(Bundle arguments) {
        // Account lookup results open the password recovery screen with the caller's bundle.
        return withArguments(new PasswordRecoveryFragment(), arguments);
    }

    @Override
    public Fragment createBugReportFragment(String userId, BugReport report) {
        Bundle arguments = new Bundle();
        // Setting the key here, even to null, stops withArguments from adding the session's id.
        arguments.putString("AuthHelper.USER_ID", userId);
        arguments.putParcelable("BugReporterActivity.INTENT_EXTRA_BUGREPORT", report);
        return withArguments(new BugReportFragment(), arguments);
    }

    @Override
    public Fragment createFacebookFollowFragment(String accessToken, String source) {
        Bundle arguments = new Bundle();
        // The entry point goes in as the enum constant's name; for the Facebook case, the access
        // token goes with it.
        arguments.putString(FollowAllFragment.ARGUMENT_ENTRY_POINT, EntryPoint.Facebook.name());
        arguments.putString(FollowAllFragment.ARGUMENT_ACCESS_TOKEN, accessToken);
        return withArguments(new FollowAllFragment(), arguments);
    }

    @Override
    public Fragment createContactsFollowFragment(String source) {
        Bundle arguments = new Bundle();
        arguments.putString(FollowAllFragment.ARGUMENT_ENTRY_POINT, EntryPoint.Contacts.name());
        return withArguments(new FollowAllFragment(), arguments);
    }

    @Override
    public Fragment build(String mediaId, boolean isOwnMedia, SponsoredInfo sponsoredInfo,
            AnalyticsTracker tracker, boolean commentsDisabled, boolean isSponsored, String extra) {
        // Opens the thread at its default position, with no keyboard and no target comment. No
        // module is passed, so the source comes from the tracker alone.
        return comments(mediaId, isOwnMedia, sponsoredInfo, tracker, false, false, null, null);
    }

    @Override
    public Fragment buildForComment(String mediaId, boolean isOwnMedia, SponsoredInfo sponsoredInfo,
            AnalyticsTracker tracker, boolean commentsDisabled, boolean isSponsored, Boolean initAtTop,
            Boolean showCaption, String targetCommentId, String hashtag, String module, String extra) {
        // Boolean.TRUE.equals turns a null initAtTop into false. The keyboard is never shown from
        // this entry point.
        return comments(mediaId, isOwnMedia, sponsoredInfo, tracker, Boolean.TRUE.equals(initAtTop),
                false, targetCommentId, module);
    }

    @Override
    public Fragment createCommentsFragment(String mediaId, boolean isOwnMedia, SponsoredInfo sponsoredInfo,
            AnalyticsTracker tracker, ProfileHeaderViews comments, boolean isSponsored, Boolean initAtTop,
            Boolean showCaption, String targetCommentId, String hashtag, String module, String trackingToken) {
        // Uses the same mapping as buildForComment.
        return comments(mediaId, isOwnMedia, sponsoredInfo, tracker, Boolean.TRUE.equals(initAtTop),
                false, targetCommentId, module);
    }

    @Override
    public Fragment createCommentThreadFragment(String mediaId, boolean isOwnMedia, String module,
            boolean initAtTop, boolean showCaption, String targetCommentId) {
        // With no sponsored info and no tracker, both sponsorship flags are false and the source
        // is the module alone.
        return comments(mediaId, isOwnMedia, null, null, initAtTop, false, targetCommentId, module);
    }

    @Override
    public Fragment createLearnMoreFragment(FeedItem media) {
        // The page opened is the item's call-to-action link.
        return SimpleWebViewFragment.create(media.ctaLink, string(R.string.learn_more));
    }

    @Override
    public Fragment createOriginalMediaFragment(String mediaId) {
        return forMedia(mediaId).build();
    }

    @Override
    public Fragment forUrl(String url) {
        // The URL also serves as the page's title.
        return SimpleWebViewFragment.create(url, url);
    }

    @Override
    public Fragment forSurvey(String name) {
        Bundle arguments = new Bundle();
        // The survey name goes under AdBakeOffFragment's type key, inside the survey container's
        // arguments.
        arguments.putString(AdBakeOffFragment.ARGUMENT_SURVEY_TYPE, name);
        return withArguments(new SurveyContainerFragment(), arguments);
    }

    @Override
    public Fragment createNavigation(UserSession session) {
        return SimpleWebViewFragment.create(null, string(R.string.free_data_settings));
    }

    /** The comment controls, as the options' "Hide offensive comments" row opens them. */
    @Override
    public Fragment createCommentModerationFragment(ArrayList comments, com.facebook.react.bridge.e promise) {
        // Launched for the current session with the moderation route and the profanity filter
        // title.
        return ReactPlugin.getInstance().newReactNativeLauncher(UserSessionManager.instance.getSession())
                .setRoute("IgCommentModerationSettingsRoute").setTitle(string(R.string.profanity_filter)).inFragmentManager(null).fragment;
    }

    @Override
    public Fragment newParentalContactFragment(Bundle arguments) {
        // The parental contact step gets the caller's bundle plus the session's user id.
        return withArguments(new com.dalnera.consent.EmailStepFragment(), arguments);
    }
}
