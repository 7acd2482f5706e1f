/*
 * Builds the Direct screens as fragments or argument bundles: the post and live-invite share
 * sheets, the inbox, the private-story recipient picker, and the arguments for thread details and
 * the media viewer. Post and live-invite sheets are both DirectReshareSheetFragment instances.
 * They differ only in the extra keys each builder writes after putShareArguments has stored the
 * message id, message type and source module common to both. Many public methods are other names
 * for a few core builders and forward to them unchanged, so a change to a core builder reaches
 * every alias.
 */
package com.bririnix.direct.notify;

import java.util.ArrayList;
import com.dalnera.model.direct.DirectThreadKey;
import com.bririnix.pendingmedia.model.PendingRecipient;
import android.graphics.RectF;
import com.dalnera.base.fragment.BaseListFragment;
import android.os.Bundle;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.fragment.inbox.DirectInboxFragment;
import com.bririnix.direct.fragment.recipientpicker.DirectPrivateStoryRecipientFragment;
import com.bririnix.direct.fragment.sharesheet.DirectReshareSheetFragment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.model.direct.DirectItemType;

public final class DirectFragmentFactory {
    /**
     * Post share sheet without a reel: forwards to createPostShareSheetWithReel with a null reel
     * id, so the reel key is left out.
     */
    public final BaseFragment createPostShareSheet(FeedItem postItem,
                                                   DirectItemType itemType, int carouselIndex, SponsoredInfo sponsoredInfo, String userId) {
        return createPostShareSheetWithReel(postItem, itemType, carouselIndex, sponsoredInfo, userId, null);
    }

    public final BaseFragment createPostShareSheetWithReel(FeedItem postItem,
                                                           DirectItemType itemType, int carouselIndex, SponsoredInfo sponsoredInfo, String userId, String reelId) {
        Bundle args = new Bundle();
        // The sponsored info is passed as the analytics session, so its module name becomes the
        // source module; sponsoredInfo must be non-null here and in the two insights calls below.
        putShareArguments(args, postItem.id, itemType, sponsoredInfo);
        // Both insights flags come from the same SponsoredInfo, so a post can be marked
        // sponsored-eligible, organic-eligible, both or neither.
        args.putBoolean("DirectShareSheetFragment.insights_sponsored",
                sponsoredInfo.isSponsoredEligible());
        args.putBoolean("DirectShareSheetFragment.insights_organic",
                sponsoredInfo.isOrganicEligible());
        args.putInt("DirectShareSheetFragment.carousel_index", carouselIndex);
        args.putString("AuthHelper.USER_ID", userId);
        // The reel key is written only when present, so the sheet sees it absent rather than
        // mapped to null.
        if (reelId != null) {
            args.putString("DirectShareSheetFragment.reel_id", reelId);
        }
        DirectReshareSheetFragment fragment =
                new DirectReshareSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The media string becomes the message id, reelOwnerId is stored as the user id, mediapk as
     * the media owner id and mediaId as the media id; the message type is always
     * LIVE_VIEWER_INVITE.
     */
    public final BaseFragment createLiveViewerInviteSheet(
            String media,
            String reelOwnerId,String mediaId,String mediapk, String liveShareType,
            String location,
            AnalyticsSession sessionNavChain) {

        Bundle args = new Bundle();
        putShareArguments(args, media,
                DirectItemType.LIVE_VIEWER_INVITE,sessionNavChain);
        args.putString("AuthHelper.USER_ID", reelOwnerId);
        args.putString("DirectShareSheetFragment.media_owner_id", mediapk);
        args.putString("DirectShareSheetFragment.media_id", mediaId);
        args.putString("DirectShareSheetFragment.live_share_type", liveShareType);
        args.putString("DirectShareSheetFragment.live_entry_point", location);

        DirectReshareSheetFragment fragment = new DirectReshareSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty share sheet is the inbox with no thread id and a navigation start time of 0.
     */
    public final BaseListFragment createEmptyShareSheet() {
        return createThreadShareSheet(null, 0L);
    }

    /**
     * Returns the inbox fragment, with its arguments built by DirectAnalytics from the thread id
     * and navigation start time.
     */
    public final BaseListFragment createThreadShareSheet(String threadId, long navStartTime) {
        DirectInboxFragment directInboxFragment = new DirectInboxFragment();
        directInboxFragment.setArguments(DirectAnalytics.createInboxArguments(threadId, navStartTime));
        return directInboxFragment;
    }

    /** putShareArguments, under the name the product viewer calls. */
    public static void addShareArguments(Bundle args, String contentId, DirectItemType contentType, AnalyticsSession sessionNavChain) {
        putShareArguments(args, contentId, contentType, sessionNavChain);
    }

    /**
     * Writes the three keys every share sheet reads; contentType and sessionNavChain must be
     * non-null because both are dereferenced, while a null contentId is simply stored as null.
     */
    public static void putShareArguments(Bundle args, String contentId,
                                         DirectItemType contentType, AnalyticsSession sessionNavChain) {
        args.putString("DirectShareSheetFragment.message_id", contentId);
        args.putString("DirectShareSheetFragment.message_type", contentType.typeName);
        args.putString("DirectShareSheetFragment.source_module",sessionNavChain.getModuleName());
    }

    public final BaseListFragment createRecipientPickerSheet() {
        return new DirectPrivateStoryRecipientFragment();
    }

    /** Arguments of the thread details screen (members, mute, leave) of a thread. */
    public final Bundle createThreadDetailsArguments(String threadId, ArrayList<PendingRecipient> recipients, boolean canLeave) {
        // The thread id and recipient list are stored under the common DirectFragment keys.
        Bundle args = new Bundle();
        args.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID", threadId);
        // Only the recipient ids are kept, in list order; an empty list gives an empty id list,
        // and a null list throws before any key below is written.
        ArrayList<String> recipientIds = new ArrayList<>();
        for (PendingRecipient recipient : recipients) {
            recipientIds.add(recipient.id);
        }
        args.putStringArrayList("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_RECIPIENTS", recipientIds);
        args.putBoolean("DirectThreadDetailsFragment.ARGUMENT_CAN_LEAVE", canLeave);
        return args;
    }

    /** Arguments of the media viewer opened on a message of a thread (itemId null: the first one). */
    public final Bundle createExpiringMediaViewerArguments(DirectThreadKey threadKey, String itemId, boolean autoPlay, boolean muted,
                                                           RectF bounds, String sourceModule, String entryPoint) {
        // threadKey must be non-null, since only its threadId is stored; a null itemId or bounds
        // is stored as null.
        Bundle args = new Bundle();
        args.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID", threadKey.threadId);
        args.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_MESSAGE_ID", itemId);
        args.putBoolean("DirectVisualMessageViewerFragment.ARGUMENT_AUTO_PLAY", autoPlay);
        args.putBoolean("DirectVisualMessageViewerFragment.ARGUMENT_MUTED", muted);
        args.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_ENTRY_VIEW_BOUNDS", bounds);
        args.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_SOURCE", sourceModule);
        args.putString("DirectFragment.ENTRY_POINT", entryPoint);
        return args;
    }

    /** The share sheet of a post (createPostShareSheet under the name its callers use). */
    public final BaseFragment createShareFragment(FeedItem postItem, DirectItemType itemType, int carouselIndex, SponsoredInfo sponsoredInfo, String userId) {
        // Same arguments and result as createPostShareSheet.
        return createPostShareSheet(postItem, itemType, carouselIndex, sponsoredInfo, userId);
    }

    /**
     * Overload taking a reel id; a null reelId behaves exactly like the five-argument form.
     */
    public final BaseFragment createShareFragment(FeedItem postItem, DirectItemType itemType, int carouselIndex, SponsoredInfo sponsoredInfo, String userId, String reelId) {
        return createPostShareSheetWithReel(postItem, itemType, carouselIndex, sponsoredInfo, userId, reelId);
    }

    public final BaseFragment createShareSheet(FeedItem postItem, DirectItemType itemType, int carouselIndex, SponsoredInfo sponsoredInfo, String userId) {
        // Another name for createPostShareSheet, with identical arguments and result.
        return createPostShareSheet(postItem, itemType, carouselIndex, sponsoredInfo, userId);
    }

    public final BaseFragment buildShareRequest(FeedItem postItem, DirectItemType itemType, int carouselIndex, SponsoredInfo sponsoredInfo, String userId) {
        // Despite its name, this returns the share sheet fragment itself, built by
        // createPostShareSheet.
        return createPostShareSheet(postItem, itemType, carouselIndex, sponsoredInfo, userId);
    }

    /** The share sheet that invites viewers to a live video. */
    public final BaseFragment createShareFragment(String media, String reelOwnerId, String mediaId, String mediapk, String liveShareType,
                                                  String location, AnalyticsSession sessionNavChain) {
        // Same arguments, in the same order, as createLiveViewerInviteSheet.
        return createLiveViewerInviteSheet(media, reelOwnerId, mediaId, mediapk, liveShareType, location, sessionNavChain);
    }

    /** The inbox, as the main activity's swipe shows it. */
    public final BaseListFragment get() {
        // Returns the inbox with no thread preselected, through createEmptyShareSheet.
        return createEmptyShareSheet();
    }
}
