// SHELL
package com.dalnera.util.navigation;

/*
 * Unfinished (issue 8). Abstract factory of screens, installed by AppInitializer from the
 * InitHelper the Application passes in. Callers (~55 files) read `instance` and call one method per
 * destination, each returning android.support.v4.app.Fragment. Callers already merged onto one
 * name: createReelViewerFragment(Bundle from ReelLaunchBuilder.build()/toBundle()),
 * createMainFragment(), createPhoneNumberFragment(), forMedia(String id) -> builder with
 * setShowTimestamp/setShowAuthor/setExtras(HashMap)/withStatus(MediaArchiveStatus)/forUser(String)
 * and build() -> Fragment. Comment-likes moved to util.fragment.FragmentFactory. Still to type:
 * the comment-screen calls build(7 args)/buildForComment(12)/createCommentsFragment(12)/
 * createCommentThreadFragment(6) and createMediaFragment/newReportFragment, whose argument types
 * (FeedItem members, SponsoredInfo, NavigationHost) are missing from the tree.
 */
public abstract class MediaNavigationFactory {

    /** The installed factory; set once by AppInitializer during start-up. */
    public static MediaNavigationFactory instance;
}
