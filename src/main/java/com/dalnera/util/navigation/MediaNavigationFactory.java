package com.dalnera.util.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.bugreporter.BugReport;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.ProfileHeaderViews;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.model.mediatype.MediaArchiveStatus;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The factory of the app's screens. The Application hands its implementation (InitHelper) to
 * AppInitializer, which installs it in {@link #instance}; callers ask it for one fragment per
 * destination and push it with a BackStackRequest. Screens with several options are made through
 * the builders {@link MediaFragmentBuilder} (one media) and {@link ProfileFragmentBuilder} (a user).
 */
public abstract class MediaNavigationFactory {

    /** The installed factory; set once by AppInitializer during start-up. */
    public static MediaNavigationFactory instance;

    /** The story viewer, with the arguments of ReelLaunchBuilder.build(). */
    public abstract Fragment createReelViewerFragment(Bundle arguments);

    /** A builder of the single media screen of the given media id. */
    public MediaFragmentBuilder forMedia(String mediaId) {
        return new MediaFragmentBuilder(this, mediaId);
    }

    /** The single media screen built from a MediaFragmentBuilder's arguments. */
    public abstract Fragment createMediaFragment(Bundle arguments);

    /** A builder of the profile of the user with the given name. */
    public ProfileFragmentBuilder createBuilder(String username) {
        return new ProfileFragmentBuilder(this, username);
    }

    /** The profile screen built from a ProfileFragmentBuilder's arguments. */
    public abstract Fragment createProfileFragment(Bundle arguments);

    /** The main feed. */
    public abstract Fragment createMainFragment();

    /** The profile's phone number screen. */
    public abstract Fragment createPhoneNumberFragment();

    /** The confirmation of a phone number by a code sent to it. */
    public abstract Fragment createPhoneConfirmationFragment();

    /** The data saver settings. */
    public abstract Fragment createDataSaverSettingsFragment();

    /** The app language settings. */
    public abstract Fragment createAppLanguageSettingsFragment();

    /** A screen opened with the given arguments (the branded content and verification steps). */
    public abstract Fragment createFragment(Bundle arguments);

    /** The screen of a deep link's id (an ig://media link's post). */
    public abstract Fragment createFragment(String id);

    /** The help center page at the url, under the given title. */
    public abstract Fragment getHelpCenterFragment(String url, String title);

    /** The story tray's "see all" list. */
    public abstract Fragment createSeeAllFragment();

    /** The "about this ad" screen of a sponsored media. */
    public abstract Fragment newFragment(FeedItem media);

    /** The settings screen of the given name (e.g. "raters"). */
    public abstract Fragment newFragment(String name);

    /** The report flow of a media. */
    public abstract Fragment newReportFragment(String mediaId, int position, User owner, String source);

    /** The report flow of a media in a feed at the given position. */
    public abstract Fragment createMediaFragment(String mediaId, int position, String mediaSource, String source);

    /** The profile overflow's options (the settings). */
    public abstract Fragment createUserOptionsFragment();

    /** A screen of the session's account. */
    public abstract Fragment createSessionFragment(UserSession session);

    /** The archive. */
    public abstract Fragment createArchiveFragment();

    /** The privacy settings. */
    public abstract Fragment createPrivacyFragment();

    /** The profile of the user with the given id. */
    public abstract Fragment createUserFragment(String userId);

    /** The privacy settings, as a View* row of the options opens them. */
    public abstract Fragment newPrivacyFragment();

    /** The share settings (linked accounts). */
    public abstract Fragment createShareSettingsFragment();

    /** The feed settings, with the settings screen's arguments. */
    public abstract Fragment createFeedSettingsFragment(Bundle arguments);

    /** The viewer's own profile. */
    public abstract Fragment newProfileFragment();

    /** The settings. */
    public abstract Fragment newSettingsFragment();

    /** The account privacy settings. */
    public abstract Fragment newAccountPrivacyFragment();

    /** The security settings. */
    public abstract Fragment newSecurityFragment();

    /** The result of an account lookup (login help). */
    public abstract Fragment createLookupResultFragment(Bundle arguments);

    /** The bug report form. */
    public abstract Fragment createBugReportFragment(String userId, BugReport report);

    /** The Facebook friends to follow. */
    public abstract Fragment createFacebookFollowFragment(String accessToken, String source);

    /** The contacts to follow. */
    public abstract Fragment createContactsFollowFragment(String source);

    /** The comments of a media. */
    public abstract Fragment build(String mediaId, boolean isOwnMedia, SponsoredInfo sponsoredInfo,
            AnalyticsTracker tracker, boolean commentsDisabled, boolean isSponsored, String extra);

    /** The comments of a media, scrolled to a comment (or the caption). */
    public abstract Fragment buildForComment(String mediaId, boolean isOwnMedia, SponsoredInfo sponsoredInfo,
            AnalyticsTracker tracker, boolean commentsDisabled, boolean isSponsored, Boolean initAtTop,
            Boolean showCaption, String targetCommentId, String hashtag, String module, String extra);

    /** The comments of a media from the explore viewer. */
    public abstract Fragment createCommentsFragment(String mediaId, boolean isOwnMedia, SponsoredInfo sponsoredInfo,
            AnalyticsTracker tracker, ProfileHeaderViews comments, boolean isSponsored, Boolean initAtTop,
            Boolean showCaption, String targetCommentId, String hashtag, String module, String trackingToken);

    /** The comments of a media, as a deep link opens them. */
    public abstract Fragment createCommentThreadFragment(String mediaId, boolean isOwnMedia, String module,
            boolean initAtTop, boolean showCaption, String targetCommentId);

    /** The ad's "learn more" page. */
    public abstract Fragment createLearnMoreFragment(FeedItem media);

    /** The original of a reshared media. */
    public abstract Fragment createOriginalMediaFragment(String mediaId);

    /** A web page. */
    public abstract Fragment forUrl(String url);

    /** The survey of the given name. */
    public abstract Fragment forSurvey(String name);

    /** The free data settings of the session. */
    public abstract Fragment createNavigation(UserSession session);

    /** The moderation of the given comments (a React screen answering the promise). */
    public abstract Fragment createCommentModerationFragment(ArrayList comments, com.facebook.react.bridge.e promise);

    /** The contact form of a parent's approval. */
    public abstract Fragment newParentalContactFragment(Bundle arguments);

    /** Builds the single media screen's arguments. */
    public static final class MediaFragmentBuilder {
        private final MediaNavigationFactory factory;
        public final Bundle arguments = new Bundle();

        MediaFragmentBuilder(MediaNavigationFactory factory, String mediaId) {
            this.factory = factory;
            this.arguments.putString("MediaFragment.MEDIA_ID", mediaId);
        }

        public MediaFragmentBuilder setShowTimestamp(boolean show) {
            arguments.putBoolean("MediaFragment.SHOW_TIMESTAMP", show);
            return this;
        }

        public MediaFragmentBuilder setShowAuthor(boolean show) {
            arguments.putBoolean("MediaFragment.SHOW_AUTHOR", show);
            return this;
        }

        /** Navigation extras that the screen logs with its events. */
        public MediaFragmentBuilder setExtras(HashMap extras) {
            arguments.putSerializable("MediaFragment.EXTRAS", extras);
            return this;
        }

        public MediaFragmentBuilder withStatus(MediaArchiveStatus status) {
            arguments.putSerializable("MediaFragment.ARCHIVE_STATUS", status);
            return this;
        }

        public MediaFragmentBuilder forUser(String userId) {
            arguments.putString("AuthHelper.USER_ID", userId);
            return this;
        }

        public Fragment build() {
            return factory.createMediaFragment(arguments);
        }
    }

    /** Builds a profile screen's arguments. */
    public static final class ProfileFragmentBuilder {
        private final MediaNavigationFactory factory;
        public final Bundle arguments = new Bundle();

        ProfileFragmentBuilder(MediaNavigationFactory factory, String username) {
            this.factory = factory;
            this.arguments.putString("UserDetailFragment.EXTRA_USER_NAME", username);
        }

        /** The module that opened the profile. */
        public ProfileFragmentBuilder setSource(String source) {
            arguments.putString("UserDetailFragment.EXTRA_FROM_MODULE", source);
            return this;
        }

        public Fragment build() {
            return factory.createProfileFragment(arguments);
        }
    }
}
