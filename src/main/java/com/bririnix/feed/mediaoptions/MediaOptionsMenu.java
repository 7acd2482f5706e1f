/*
 * Builds and shows the options dialog for one feed item, choosing its entries from who owns the
 * item, whether it is sponsored, where in the feed it appears and which experiments are on. show()
 * logs the open, takes its labels from buildMenuItems and hands clicks to
 * MediaOptionsClickListener and dismissal to CreateCollectionFragment. buildMenuItems computes the
 * labels once, caches them in menuItems and sets the sponsored label fields as it goes. Static
 * helpers send a share intent to one app package and start a follow-status update for the item's
 * author.
 */
package com.bririnix.feed.mediaoptions;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.FragmentManager;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaBoostStatus;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.requests.MediaPermalinkBuilder;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.store.FollowStatusStore;
import com.dalnera.common.analytics.intf.Analytics;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.core.intent.launch.IntentLauncher;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.util.packages.PackageUtil;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.model.mediatype.MediaVisibility;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.follow.FollowStatusUpdater;
import com.dalnera.user.menu.UserOptionLabels;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.ownership.MediaOwnershipUtil;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaOptionsMenu {
    public static final Class<?> CLASS_TAG = MediaOptionsMenu.class;
    /**
     * Whether the item module's name is in this list sets isExploreModule in the constructor,
     * which adds the see-fewer-posts entry for other users' posts.
     */
    public static final List<String> EXPLORE_MODULES = Arrays.asList(new String[] {
            com.bririnix.url.module.UrlModule.EXPLORE.moduleName, "explore_event_viewer", "feed_contextual_chain", "feed_contextual_channel", "feed_contextual_post", "feed_contextual_visit_explore", "explore_event_viewer"});
    public com.dalnera.util.report.ReportSheet reportSheet;
    public final FeedItem feedItem;
    public final FeedItemViewState displayConfig;
    public Dialog dialog;
    public final LoaderManager fragmentBridge;
    public final FragmentManager fragmentManager;
    public final Fragment fragment;
    public final Activity activity;
    public final int itemIndex;
    public final AnalyticsTracker analyticsTracker;
    /**
     * Null until buildMenuItems first runs for this menu; from then on the same array is returned,
     * so the labels reflect the item state at that first build.
     */
    private CharSequence[] menuItems = null;
    public final CommentRenderCache userTextListener;
    public final TextLayoutCache textStyler;
    /**
     * hideAdLabel and reportAdLabel are set only for sponsored items outside SAVE_HOME and
     * NEW_AD_BAKEOFF, and sponsoredTitle for every sponsored item; otherwise all three stay null.
     */
    public CharSequence reportAdLabel;
    public CharSequence hideAdLabel;
    public CharSequence sponsoredTitle;
    public final com.bririnix.feed.sponsored.model.SponsoredInfo module;
    private boolean isExploreModule;
    /**
     * The feed source decides which sponsored entries appear and gates the hide-post and unfollow
     * entries, which both need MAIN_FEED.
     */
    private final FeedSource feedPosition;
    public final int sourceIndex;
    public DialogInterface.OnDismissListener dismissListener;
    public ReportActionCallback menuAction;
    public UserSession userSession;

    public MediaOptionsMenu(Fragment fragment, Activity activity, FragmentManager fragmentManager,
                            LoaderManager fragmentBridge, com.bririnix.feed.sponsored.model.SponsoredInfo module,
                            FeedItem feedItem, FeedItemViewState displayConfig,
                            UserSession userSession, FeedSource feedPosition, int sourceIndex,
                            int itemIndex, AnalyticsTracker analyticsTracker,
                            TextLayoutCache textStyler, CommentRenderCache userTextListener) {
        this.fragment = fragment;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.fragmentBridge = fragmentBridge;
        this.module = module;
        this.feedItem = feedItem;
        this.displayConfig = displayConfig;
        this.feedPosition = feedPosition;
        this.sourceIndex = sourceIndex;
        this.itemIndex = itemIndex;
        this.analyticsTracker = analyticsTracker;
        // module must not be null, since getModuleName is called on it directly.
        this.isExploreModule = EXPLORE_MODULES.contains(module.getModuleName());
        this.userSession = userSession;
        this.textStyler = textStyler;
        this.userTextListener = userTextListener;
    }

    public final void show() {
        // Logging comes before the dialog is built, so the open is recorded even if building the
        // items throws.
        FeedAnalytics.logEvent("action_menu", feedItem, module, itemIndex, sourceIndex);

        DialogBuilder dialogBuilder = new DialogBuilder(activity)
                .setItems(buildMenuItems(this), new MediaOptionsClickListener(this));
        // The cancel settings and the CreateCollectionFragment dismiss listener are applied to the
        // builder's dialog before create() is called.
        dialogBuilder.dialog.setCancelable(true);
        dialogBuilder.dialog.setCanceledOnTouchOutside(true);

        CreateCollectionFragment onDismiss = new CreateCollectionFragment(this);
        dialogBuilder.dialog.setOnDismissListener(onDismiss);

        dialog = dialogBuilder.create();
        dialog.show();

        // userSession.user is dereferenced here, so the session needs a user.
        com.dalnera.util.report.ReportLogger.log(activity, module, feedItem.mediaId, com.dalnera.util.report.ReportAction.ACTION_OPEN_MEDIA_DIALOG, userSession.user);
    }

    // Sends the link, or the screenshot when a uri is given, straight to the given app.
    static void shareToApp(MediaOptionsMenu menu, String packageName, String eventName, Uri uri, Bundle extras) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setPackage(packageName);
        // With a uri the intent streams it as an image, and setFlags grants the receiving app read
        // access to that uri while replacing any flags set earlier; without one the intent is sent
        // as plain text.
        if (uri != null) {
            intent.setType("image/jpeg");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        // extras must not be null; an empty bundle is simply skipped.
        if (!extras.isEmpty()) {
            intent.putExtras(extras);
        }
        // When a handler starts, an analytics event named eventName records type link or photo;
        // when none is found, a soft error is reported under that same name instead.
        if (IntentLauncher.tryStartForResult(intent, 1337, menu.activity)) {
            AnalyticsEvent event = AnalyticsEvent.obtain(eventName,
                    (AnalyticsSession) null).addExtra("type", uri == null ? "link" : "photo");
            Analytics.getInstance().report(event);
        } else {
            String message = "Can't find intent handler for " + packageName;
            ErrorLogger.getInstance().softReport(eventName, message, false, 1000);
        }
    }

    /**
     * Own media is shareable unless restricted or archived; another user's media also needs that
     * user to be public and the item to have no ad metadata. For example, a public, non-ad but
     * archived post by someone else is not shareable.
     */
    private boolean isShareable() {
        return (MediaOwnershipUtil.isOwnMedia(this.userSession, this.feedItem)
                ? !(this.feedItem.isRestricted() || this.feedItem.visibility == MediaVisibility.ARCHIVED)
                : (this.feedItem.getUser().privacyStatus == PrivacyStatus.PrivacyStatusPublic && this.feedItem.adMetadata == null) && !(this.feedItem.isRestricted()
                || this.feedItem.visibility == MediaVisibility.ARCHIVED));
    }

    public static boolean isBoosted(FeedItem feedItem) {
        // A null boostStatus is treated as UNKNOWN and so counts as not boosted; any status other
        // than NOT_BOOSTED, UNAVAILABLE and UNKNOWN counts as boosted.
        MediaBoostStatus status = feedItem.boostStatus == null ? MediaBoostStatus.UNKNOWN : feedItem.boostStatus;
        return (status != MediaBoostStatus.NOT_BOOSTED
                && status != MediaBoostStatus.UNAVAILABLE
                && status != MediaBoostStatus.UNKNOWN);
    }

    /**
     * Sponsored items get only ad entries plus the sponsored title; every other check, including
     * the share and unfollow entries, applies only to non-sponsored items. Entries appear in the
     * dialog in the order they are added here.
     */
    public static CharSequence[] buildMenuItems(MediaOptionsMenu menu) {
        if (menu.menuItems == null) {
            Resources resources = menu.activity.getResources();
            ArrayList<CharSequence> items = new ArrayList<>();
            if (SponsoredUtils.isSponsoredItem(menu.feedItem, menu.feedPosition)) {
                // On SAVE_HOME and NEW_AD_BAKEOFF the sponsored menu holds just the title.
                if (menu.feedPosition != FeedSource.SAVE_HOME
                        && menu.feedPosition != FeedSource.NEW_AD_BAKEOFF) {
                    menu.hideAdLabel = menu.textStyler.getColoredText(resources.getString(R.string.hide_ad), R.color.red_4);
                    items.add(menu.hideAdLabel);
                    menu.reportAdLabel = menu.textStyler.getColoredText(resources.getString(R.string.report_ad), R.color.red_4);
                    items.add(menu.reportAdLabel);
                }
                menu.sponsoredTitle = menu.textStyler.getTextWithIcon(resources.getString(R.string.sponsored_label_dialog_title), menu.feedItem.getSponsorIcon());
                items.add(menu.sponsoredTitle);
            } else {
                if (MediaOwnershipUtil.isOwnMedia(menu.userSession, menu.feedItem)) {
                    // Archived own media gets only two entries: add back to profile and delete.
                    if (menu.feedItem.visibility == MediaVisibility.ARCHIVED) {
                        items.add(resources.getString(R.string.media_options_add_to_profile));
                        items.add(resources.getString(R.string.delete_media));
                    } else {
                        items.add(resources.getString(R.string.media_options_hide_from_profile));
                        if (menu.isShareable()) {
                            items.add(resources.getString(R.string.share));
                        }
                        items.add(resources.getString(R.string.edit));
                        // If the item is the author's profile picture, remove photo takes the
                        // place of delete; an ad item that isn't the profile picture gets neither
                        // entry.
                        if (menu.feedItem.mediaId.equals(menu.feedItem.author.profilePicMediaId)) {
                            items.add(resources.getString(R.string.remove_photo));

                        } else if (menu.feedItem.adMetadata == null) {
                            items.add(resources.getString(R.string.delete_media));
                        }
                        // The label offers the opposite of the current commenting state.
                        if (menu.feedItem.commentsDisabled) {
                            items.add(resources.getString(R.string.turn_on_commenting));
                        } else {
                            items.add(resources.getString(R.string.turn_off_commenting));
                            GB.Menus(items, menu.activity, "events");
                        }

                        if (menu.isShareable()) {
                            items.add(menu.activity.getString(R.string.copy_link_url));
                        }

                        GB.Menus(items, menu.activity, "events");

                        // View original needs an original media and the viewer not having that
                        // option disabled.
                        if (menu.feedItem.originalMedia != null && !menu.userSession.user.isViewOriginalDisabled()) {
                            items.add(resources.getString(R.string.view_original));
                        }
                    }
                } else {
                    // Posts by other users start with the report entry.
                    items.add(resources.getString(R.string.report_options));
                    GB.Menus(items, menu.activity, "events");
                    if (menu.feedItem.hasSponsorTags()) {
                        items.add(resources.getString(R.string.sponsor_tag_dialog_title));
                    }
                    // Remove me needs both eligibility for this viewer and the experiment flag.
                    if (MediaOwnershipUtil.canRemoveSelfFromPost(menu.userSession, menu.feedItem)
                            && com.dalnera.experiments.AccessExperiments.brandedContentBrandRemoveSelfEnabled.getValue().booleanValue()) {
                        items.add(resources.getString(R.string.remove_me_from_post));
                    }
                    // An explore module or an expanded view takes precedence: such an item never
                    // gets hide post from feed, even on MAIN_FEED.
                    if (menu.isExploreModule || menu.displayConfig.isExpanded) {
                        items.add(resources.getString(R.string.see_fewer_posts_like_this));
                    } else if (menu.feedItem.hashtag == null
                            && menu.feedPosition == FeedSource.MAIN_FEED
                            && com.dalnera.experiments.AccessExperiments.hidePostInFeedEnabled.getValue().booleanValue()) {
                        items.add(resources.getString(R.string.hide_post_from_feed));
                    }

                    // Calling equals on the literal means a null exploreSource simply fails the
                    // check.
                    if ("explore_story".equals(menu.feedItem.exploreSource)
                            && com.dalnera.experiments.AccessExperiments.postRecsHideAllFromAuthorEnabled.getValue().booleanValue()) {
                        items.add(getHidePostsFromUserText(menu));
                    }
                    // The hashtag entry shows when the item carries a hashtag or the hosting
                    // fragment is a hashtag feed.
                    if (menu.feedItem.hashtag != null
                            || com.bririnix.hashtag.ui.HashtagBlocker.isHashtagFeed(menu.fragment)) {
                        items.add(resources.getString(R.string.dont_show_for_this_hashtag));
                    }
                    if (menu.feedItem.canShowPostOptions(menu.userSession.user)) {
                        items.add(resources.getString(R.string.post_options));
                    }

                    GB.Menus(items, menu.activity, "events");

                    if (menu.isShareable()) {
                        items.add(menu.activity.getString(R.string.copy_link_url));
                    }

                    FollowStatusStore followStatusStore = FollowStatusStore.getInstance(menu.userSession);
                    // The user label from UserOptionLabels is added only when the viewer follows
                    // the author.
                    if (followStatusStore.isFollowing(menu.feedItem.getUser())) {
                        items.add(UserOptionLabels.getLabel(menu.feedItem.getUser(), resources));
                    }
                }

                // Messenger sharing is offered only when:
                // - the item is shareable;
                // - the item is not a video;
                // - Messenger is installed.
                if (menu.isShareable()
                        && !(menu.feedItem.mediaType == MediaType.VIDEO)
                        && PackageUtil.isInstalled(menu.activity, "com.facebook.orca")) {
                    items.add(resources.getString(R.string.share_on_messenger));
                }

                // This share entry needs the item to be shareable and its package installed, but
                // unlike the entry above it is also offered for videos.
                if (menu.isShareable() && PackageUtil.isInstalled(menu.activity, "com.whatsapp")) {
                    items.add(resources.getString(R.string.share_on_whatsapp));
                }

                // Unfollow needs all of these: no ad, the main feed, not the viewer's own post,
                // already following, a known follower count, an experiment variant other than
                // "control", and a follower count below the experiment maximum. With a maximum of
                // 1000, 999 followers shows it and 1000 does not. The null check must come before
                // the < comparison, which unboxes followingPending.
                if (menu.feedItem.adMetadata == null
                        && menu.feedPosition == FeedSource.MAIN_FEED
                        && !menu.feedItem.getUser().id.equals(menu.userSession.userId)
                        && FollowStatusStore.getInstance(menu.userSession).isFollowing(menu.feedItem.getUser())
                        && menu.userSession.user.followingPending != null
                        && !com.dalnera.experiments.AccessExperiments.unfollowFromMainFeedVariant.getValue().equals("control")
                        && menu.userSession.user.followingPending < com.dalnera.experiments.AccessExperiments.maxNumberOfFollowers.getValue()) {
                    items.add(resources.getString(R.string.unfollow));
                }
            }
            // The array is cached even when empty: a zero-length array is non-null, so later calls
            // return it without rebuilding.
            menu.menuItems = new CharSequence[items.size()];
            items.toArray(menu.menuItems);
        }
        return menu.menuItems;
    }

    /**
     * Formats the author's username into the hide-posts string, the entry added for explore_story
     * items.
     */
    public static String getHidePostsFromUserText(MediaOptionsMenu menu) {
        String username = menu.feedItem.getUser().username;
        Resources r = menu.activity.getResources();
        return r.getString(R.string.hide_posts_from_feed_for_user, username);
    }

    public static void followUser(MediaOptionsMenu menu) {
        // Schedules the permalink request from MediaPermalinkBuilder on the background executors,
        // then asks FollowStatusUpdater to update the author's follow status with the media id and
        // tracker; FollowCallback receives the outcome.
        com.dalnera.common.task.AnalyticsPoster.schedule(MediaPermalinkBuilder.create(menu.feedItem, menu.userSession), BackgroundExecutors.get());

        FollowCallback callback = new FollowCallback(menu);
        FollowStatusUpdater.getInstance(menu.userSession).update(menu.feedItem.getUser(), null, menu.feedItem.mediaId, menu.analyticsTracker, callback);
    }
}
