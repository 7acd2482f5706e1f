/*
 * Handles a tap in the media options dialog by running the action that matches the tapped label.
 * The label is found by index in MediaOptionsMenu.buildMenuItems(owner). It is then compared, in a
 * fixed order, with resource strings, with labels held by the owner and with labels from GB, and
 * the first branch that matches wins. Every branch reads its state from the owning
 * MediaOptionsMenu. A branch either shows a follow-up dialog, schedules an API request on a
 * background executor, pushes a fragment on the back stack, or hands a hide or completion to
 * owner.menuAction. A label that matches no branch throws UnsupportedOperationException.
 */
package com.bririnix.feed.mediaoptions;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.text.SpannableStringBuilder;
import android.widget.Toast;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.archive.data.ArchiveHelper;
import com.bririnix.explore.analytics.ExploreAnalytics;
import com.bririnix.hashtag.feed.HashtagFeedFragment;
import com.bririnix.feed.analytics.FeedMediaPosition;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.api.FeedApi;
import com.bririnix.feed.comments.api.CommentsReloadCallback;
import com.bririnix.feed.comments.api.LikeRevertCallback;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaEvent;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.HideReason;
import com.bririnix.hashtag.analytics.HashtagAnalytics;
import com.bririnix.hashtag.api.HashtagApi;
import com.bririnix.hashtag.ui.HashtagBlocker;
import com.bririnix.inappbrowser.c.InAppBrowserLauncher;
import com.bririnix.requests.ProfileRequestFactory;
import com.bririnix.profile.intf.ProfilePlugin;
import com.bririnix.flow.AdsManagerEvent;
import com.bririnix.sponsored.CtaType;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.task.LoadTask;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.creation.fragment.EditMediaFragment;
import com.dalnera.creation.fragment.ShareLaterFragment;
import com.dalnera.creation.plugin.CreationPlugin;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.mediatype.MediaArchiveStatus;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.model.sharelater.ShareLaterMedia;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.dialog.ProgressDialogFragment;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.actions.UserActionHandler;
import com.dalnera.user.actions.UserMenuItems;
import com.dalnera.user.follow.UnfollowDialogHelper;
import com.dalnera.user.follow.UnfollowEvent;
import com.dalnera.user.util.ActiveUserCheck;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.dalnera.util.report.ReportSheet;
import com.dalnera.util.report.ReportSource;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * The listener stores only the owning menu and reads the menu's fields when the tap arrives. Each
 * branch therefore acts on whatever item, session and fragment manager the menu holds at that
 * moment.
 */
final class MediaOptionsClickListener implements DialogInterface.OnClickListener {
    final MediaOptionsMenu owner;

    public MediaOptionsClickListener(MediaOptionsMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The options dialog is closed before any branch runs. Follow-up dialogs, toasts and
        // pushed fragments therefore appear without the options list still open beneath them.
        dialog.dismiss();
        // The label array is rebuilt here, so it must come back in the same order as when the
        // dialog was shown, or which would point at a different action. Labels are matched by
        // their text, so if two items share the same text, only the earlier branch can ever be
        // reached.
        CharSequence itemName = MediaOptionsMenu.buildMenuItems(this.owner)[which];
        FeedItem feedItem;
        // Deleting has three outcomes. A boosted post gets a cancel-only notice. If the
        // delete-or-hide flag is already set, a plain delete confirmation is shown. Otherwise the
        // flag is set and a one-time dialog offers either deleting or hiding from the profile.
        if (this.owner.activity.getString(R.string.delete_media).equals(itemName)) {
            feedItem = this.owner.feedItem;
            if (MediaOptionsMenu.isBoosted(this.owner.feedItem)) {
                DialogBuilder builder = new DialogBuilder(this.owner.activity).setTitle(R.string.unable_to_delete_post);
                DialogBuilder messageBuilder = builder.setMessage(builder.context.getText(R.string.unable_to_delete_promoted_post));
                DialogDismissListener cancelListener = new DialogDismissListener(this);
                messageBuilder.setNegativeButton(messageBuilder.context.getString(R.string.cancel), cancelListener).create().show();
            } else if (AnalyticsPrefs.getInstance(this.owner.userSession).prefs.getBoolean("has_seen_delete_or_hide_dialog", false)) {
                DialogBuilder builder = new DialogBuilder(this.owner.activity).setTitle(R.string.confirm_media_deletion_title);
                DialogBuilder messageBuilder = builder.setMessage(builder.context.getText(R.string.delete_this_post_question));
                // The feed item is captured now, so the listener deletes this item even if the
                // menu's item changes before the button is pressed.
                DeleteMediaListener deleteListener = new DeleteMediaListener(this, feedItem);
                DialogBuilder buttonBuilder = messageBuilder.setPositiveButton(messageBuilder.context.getString(R.string.delete_media), deleteListener);
                // Only this confirmation is made cancelable here. The one-time dialog below keeps
                // the builder's default.
                buttonBuilder.dialog.setCancelable(true);
                DialogDismissListener keepListener = new DialogDismissListener(this);
                buttonBuilder.setNegativeButton(buttonBuilder.context.getString(R.string.dont_delete), keepListener).create().show();
            } else {
                // The flag is written before the dialog is shown. The combined prompt therefore
                // appears only once, even if the user dismisses it without choosing.
                AnalyticsPrefs.getInstance(this.owner.userSession).prefs.edit().putBoolean("has_seen_delete_or_hide_dialog", true).apply();
                DialogBuilder builder = new DialogBuilder(this.owner.activity).setTitle(R.string.media_options_delete_or_hide);
                DialogBuilder messageBuilder = builder.setMessage(builder.context.getText(R.string.media_options_delete_or_hide_description));
                DeleteMediaListener deleteListener = new DeleteMediaListener(this, feedItem);
                DialogBuilder buttonBuilder = messageBuilder.setPositiveButton(messageBuilder.context.getString(R.string.delete_media), deleteListener);
                // The negative button of the one-time dialog hides the post from the profile
                // instead of simply closing, so both of its buttons lead to an action.
                HideFromProfileListener hideListener = new HideFromProfileListener(this);
                buttonBuilder.setNegativeButton(buttonBuilder.context.getString(R.string.media_options_hide_from_profile), hideListener).create().show();
            }
        } else if (this.owner.activity.getString(R.string.remove_photo).equals(itemName)) {
            DialogBuilder builder = new DialogBuilder(this.owner.activity).setTitle(R.string.confirm_profile_media_deletion_title);
            DialogBuilder messageBuilder = builder.setMessage(builder.context.getText(R.string.delete_this_profile_photo_question));
            DeleteProfilePhotoListener deleteListener = new DeleteProfilePhotoListener(this);
            DialogBuilder buttonBuilder = messageBuilder.setPositiveButton(messageBuilder.context.getString(R.string.delete_media), deleteListener);
            buttonBuilder.dialog.setCancelable(true);
            DialogDismissListener keepListener = new DialogDismissListener(this);
            buttonBuilder.setNegativeButton(buttonBuilder.context.getString(R.string.dialog_option_keep), keepListener).create().show();
        } else if (ActiveUserCheck.isOwnMedia(this.owner.userSession, this.owner.feedItem) && this.owner.activity.getString(R.string.turn_off_commenting).equals(itemName)) {
            Activity activity = this.owner.activity;
            UserSession userSession = this.owner.userSession;
            feedItem = this.owner.feedItem;
            FeedItemViewState feedItemViewState = this.owner.displayConfig;
            // The item is changed locally before the request is sent, so the view reflects the
            // change at once. LikeRevertCallback receives the item and the activity to handle the
            // server's response.
            feedItem.setCommentsDisabled(true);
            feedItemViewState.isOffscreen = false;
            ApiRequest requestBuilder = new ApiRequest<>(userSession);
            requestBuilder.method = HttpMethod.POST;
            // The media id fills the %s in the path. For example, id 123 gives
            // media/123/disable_comments/.
            ApiRequest pathBuilder = requestBuilder.setPath("media/%s/disable_comments/", new Object[]{feedItem.id});
            pathBuilder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            ApiRequest request = pathBuilder.build();
            request.callback = new LikeRevertCallback(feedItem, activity);
            // The request runs on a background executor. The MediaEvent below is posted at once,
            // without waiting for the response.
            AnalyticsPoster.schedule(request, BackgroundExecutors.get());
            EventBus.instance.post(new MediaEvent(feedItem, true));
        } else if (ActiveUserCheck.isOwnMedia(this.owner.userSession, this.owner.feedItem) && this.owner.activity.getString(R.string.turn_on_commenting).equals(itemName)) {
            Activity activity = this.owner.activity;
            UserSession userSession = this.owner.userSession;
            feedItem = this.owner.feedItem;
            // Enabling follows the same steps as disabling. Here the response goes to
            // CommentsReloadCallback, which also receives the session, and no MediaEvent is posted
            // and the display state is left as it is.
            feedItem.setCommentsDisabled(false);
            ApiRequest requestBuilder = new ApiRequest<>(userSession);
            requestBuilder.method = HttpMethod.POST;
            ApiRequest pathBuilder = requestBuilder.setPath("media/%s/enable_comments/", new Object[]{feedItem.id});
            pathBuilder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            ApiRequest request = pathBuilder.build();
            request.callback = new CommentsReloadCallback(userSession, feedItem, activity);
            AnalyticsPoster.schedule(request, BackgroundExecutors.get());
        } else if (ActiveUserCheck.isOwnMedia(this.owner.userSession, this.owner.feedItem) && this.owner.activity.getString(R.string.media_options_hide_from_profile).equals(itemName)) {
            // A boosted post cannot be hidden from the profile, so only an OK notice is shown. Any
            // other post is set to ARCHIVED through ArchiveHelper.
            if (MediaOptionsMenu.isBoosted(this.owner.feedItem)) {
                DialogBuilder builder = new DialogBuilder(this.owner.activity).setTitle(R.string.unable_to_hide_post);
                DialogBuilder messageBuilder = builder.setMessage(builder.context.getText(R.string.unable_to_hide_promoted_post));
                DialogDismissListener okListener = new DialogDismissListener(this);
                messageBuilder.setNegativeButton(messageBuilder.context.getString(R.string.ok), okListener).create().show();
            } else {
                ArchiveHelper.setArchiveStatus(this.owner.userSession, this.owner.feedItem, MediaArchiveStatus.ARCHIVED, this.owner.activity, this.owner.fragmentManager);
            }
        } else if (ActiveUserCheck.isOwnMedia(this.owner.userSession, this.owner.feedItem) && this.owner.activity.getString(R.string.media_options_add_to_profile).equals(itemName)) {
            // Restoring to the profile sets the DEFAULT archive status. Unlike hiding, it has no
            // boosted check.
            ArchiveHelper.setArchiveStatus(this.owner.userSession, this.owner.feedItem, MediaArchiveStatus.DEFAULT, this.owner.activity, this.owner.fragmentManager);
        } else if (ActiveUserCheck.isOwnMedia(this.owner.userSession, this.owner.feedItem) && this.owner.activity.getString(R.string.share).equals(itemName)) {
            // 16:9 width for the thumbnail height, rounded
            int size = (int) ((((float) this.owner.activity.getResources().getDimensionPixelSize(R.dimen.metadata_imageview_size)) * 1.7777778f) + 0.5f);
            // For example, a 90 px thumbnail dimension gives (int)(90 × 1.7777778 + 0.5) = 160.
            // That width selects the image URL stored in the ShareLaterMedia.
            ShareLaterMedia shareLaterMedia = new ShareLaterMedia(this.owner.feedItem, this.owner.feedItem.getImageUrl(size));
            BackStackRequest backStackRequest = new BackStackRequest(this.owner.fragmentManager);
            CreationPlugin.instance.getFragmentFactory();
            Fragment fragment = new ShareLaterFragment();
            Bundle bundle = new Bundle();
            // The parcelable is stored under the key the share-later fragment reads its media
            // from. The bundle must be set before the request commits.
            bundle.putParcelable("ShareLaterMedia.SHARE_LATER_MEDIA", shareLaterMedia);
            fragment.setArguments(bundle);
            backStackRequest.fragment = fragment;
            backStackRequest.commit(BackStackTransition.PUSH);
        } else if (this.owner.activity.getString(R.string.hide_post_from_feed).equals(itemName)) {
            // The event is logged and the hide request scheduled before menuAction.onHide is
            // called. The row therefore reacts without waiting for the server.
            AnalyticsEvent event = FeedAnalytics.createMediaEvent("hide_post_on_main_feed", this.owner.feedItem, this.owner.module).withMedia(this.owner.feedItem).build();
            AnalyticsLogger.getInstance().log(event);
            AnalyticsPoster.schedule(FeedApi.createHidePostRequest(this.owner.feedItem, this.owner.userSession), BackgroundExecutors.get());
            this.owner.menuAction.onHide(HideReason.HIDE_FROM_FEED);
        } else if (this.owner.activity.getString(R.string.unfollow).equals(itemName)) {
            MediaOptionsMenu mediaOptionsMenu = this.owner;
            User user = mediaOptionsMenu.feedItem.getUser();
            // The button tap is logged for every author. A dialog impression is logged only for
            // private accounts, because only they get a confirmation dialog.
            UnfollowEvent.BUTTON_TAPPED.log(user);
            if (user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate) {
                UnfollowEvent.DIALOG_IMPRESSION.log(user);
                // The message is built as a SpannableStringBuilder so that
                // UnfollowDialogHelper.boldUsername can style the username inside the formatted
                // string.
                SpannableStringBuilder message = new SpannableStringBuilder(mediaOptionsMenu.activity.getString(R.string.unfollow_private_user_x, user.username));
                DialogBuilder builder = new DialogBuilder(mediaOptionsMenu.activity).setHeader(UnfollowDialogHelper.createAvatar(mediaOptionsMenu.activity, user.getProfilePicUrl())).setMessage(UnfollowDialogHelper.boldUsername(message));
                UnfollowConfirmListener confirmListener = new UnfollowConfirmListener(mediaOptionsMenu, user);
                DialogBuilder positiveBuilder = builder.setPositiveButton(builder.context.getString(R.string.unfollow), confirmListener);
                UnfollowCancelListener cancelListener = new UnfollowCancelListener(mediaOptionsMenu, user);
                DialogBuilder negativeBuilder = positiveBuilder.setNegativeButton(positiveBuilder.context.getString(R.string.cancel), cancelListener);
                // Confirm, cancel and backing out of the dialog each get their own listener
                // carrying the user, so each outcome is handled on its own path.
                UnfollowDialogCancelListener dialogCancelListener = new UnfollowDialogCancelListener(mediaOptionsMenu, user);
                negativeBuilder.dialog.setOnCancelListener(dialogCancelListener);
                negativeBuilder.create().show();
            } else {
                // A public account skips the confirmation and goes straight to
                // MediaOptionsMenu.followUser with the menu.
                MediaOptionsMenu.followUser(mediaOptionsMenu);
            }
        } else if (this.owner.activity.getString(R.string.see_fewer_posts_like_this).equals(itemName)) {
            // The session id is null when the menu has no analytics tracker. The item's position
            // and sourceIndex are logged along with the see-less action.
            ExploreAnalytics.logItemEvent(this.owner.userSession, this.owner.module, ExploreAnalytics.seeLessAction, this.owner.feedItem, ExploreAnalytics.menuSource, this.owner.analyticsTracker != null ? this.owner.analyticsTracker.getSessionId() : null, this.owner.sourceIndex);
            this.owner.menuAction.onHide(HideReason.SEE_FEWER);
        } else if (MediaOptionsMenu.getHidePostsFromUserText(this.owner).equals(itemName)) {
            UserSession userSession = this.owner.userSession;
            AnalyticsTracker analyticsTracker = this.owner.analyticsTracker;
            feedItem = this.owner.feedItem;
            // Unlike the see-fewer branch, this reads the session id without a null check, so
            // owner.analyticsTracker must be set whenever this label is offered. The event records
            // the viewer's id as pk and the post's author id as author_id.
            AnalyticsEvent event = AnalyticsEvent.create("ig_main_feed_hide_post_recs_from_author", "feed_timeline").addParam("session_id", analyticsTracker.getSessionId()).addParam("pk", userSession.userId).addParam("author_id", feedItem.getUser().id);
            AnalyticsLogger.getInstance().log(event);
            FeedItem hiddenItem = this.owner.feedItem;
            UserSession session = this.owner.userSession;
            ApiRequest requestBuilder = new ApiRequest<>(session);
            requestBuilder.method = HttpMethod.POST;
            requestBuilder.path = "feed/hide_post_recs_from_author/";
            String authorId = hiddenItem.getUser().id;
            // The author's user id is sent as the a_pk parameter of the POST. For example, an
            // author with id 42 produces a_pk=42.
            requestBuilder.params.put("a_pk", authorId);
            requestBuilder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            AnalyticsPoster.schedule(requestBuilder.build(), BackgroundExecutors.get());
            this.owner.menuAction.onHide(HideReason.HIDE_AUTHOR_RECS);
        } else if (this.owner.activity.getString(R.string.dont_show_for_this_hashtag).equals(itemName)) {
            MediaOptionsMenu mediaOptionsMenu = this.owner;
            Hashtag hashtag;
            // On a hashtag feed page, the hashtag to hide is the page's own tag, and
            // HashtagBlocker is told through the activity. Anywhere else it is the item's hashtag,
            // and only this row is hidden through menuAction.
            if (mediaOptionsMenu.fragment instanceof HashtagFeedFragment) {
                hashtag = ((HashtagFeedFragment) mediaOptionsMenu.fragment).hashtag;
                HashtagBlocker.onHashtagHidden(mediaOptionsMenu.activity);
            } else {
                hashtag = mediaOptionsMenu.feedItem.hashtag;
                mediaOptionsMenu.menuAction.onHide(HideReason.HASHTAG);
            }
            // Both paths log the hide and schedule the hide request with the hashtag chosen above,
            // the item and its sourceIndex.
            HashtagAnalytics.logDontShow(hashtag, mediaOptionsMenu.feedItem, mediaOptionsMenu.sourceIndex, mediaOptionsMenu.module);
            AnalyticsPoster.schedule(HashtagApi.createHideRequest(mediaOptionsMenu.feedItem, hashtag, mediaOptionsMenu.userSession), BackgroundExecutors.get());
        } else if (this.owner.activity.getString(R.string.edit).equals(itemName)) {
            // A boosted post only gets a short toast. Otherwise the edit screen is pushed with the
            // media id, the numeric media type and the carousel position.
            if (MediaOptionsMenu.isBoosted(this.owner.feedItem)) {
                Toast.makeText(this.owner.activity, R.string.cannot_edit_promoted_post, Toast.LENGTH_SHORT).show();
            } else {
                BackStackRequest backStackRequest = new BackStackRequest(this.owner.fragmentManager);
                CreationPlugin.instance.getFragmentFactory();
                String mediaId = this.owner.feedItem.id;
                int mediaType = this.owner.feedItem.mediaType.value;
                // itemIndex is the selected carousel position. The report branch treats -1 as
                // meaning no child is selected, and that value is passed through here as it is.
                int carouselIndex = this.owner.itemIndex;
                Fragment fragment = new EditMediaFragment();
                Bundle bundle = new Bundle();
                bundle.putString("EditMediaFragment.ARGUMENT_MEDIA_ID", mediaId);
                bundle.putInt("EditMediaFragment.ARGUMENT_MEDIA_TYPE", mediaType);
                bundle.putInt("EditMediaFragment.ARGUMENT_MEDIA_CAROUSEL_INDEX", carouselIndex);
                fragment.setArguments(bundle);
                backStackRequest.fragment = fragment;
                backStackRequest.commit(BackStackTransition.PUSH);
            }
        } else if (this.owner.activity.getString(R.string.post_options).equals(itemName)) {
            // fragmentBridge is the menu's LoaderManager, the same one the share and copy-link
            // branches schedule their loaders on.
            ProfilePlugin.instance.showPostOptions(this.owner.activity, this.owner.userSession, this.owner.fragmentBridge, this.owner.feedItem);
        } else if (this.owner.activity.getString(R.string.share_on_messenger).equals(itemName)) {
            MessengerShareCallback messengerShareCallback = new MessengerShareCallback(this);
            FragmentManager fragmentManager = this.owner.fragmentManager;
            // The progress dialog is shown under the tag progressDialog before the loader starts.
            // The screenshot result goes to MessengerShareCallback.
            ProgressDialogFragment.newInstance().show(fragmentManager, "progressDialog");
            Activity activity = this.owner.activity;
            LoaderManager loaderManager = this.owner.fragmentBridge;
            // The fourth argument is false here. The WhatsApp branch instead passes whether the
            // media type is VIDEO.
            LoadTask task = new LoadTask<>(new PermalinkScreenshotTask(this.owner.activity, this.owner.userSession, this.owner.feedItem, false, "mg1", this.owner.textStyler, this.owner.userTextListener));
            task.callback = messengerShareCallback;
            LoaderHelper.schedule(activity, loaderManager, task);
        } else if (this.owner.activity.getString(R.string.share_on_whatsapp).equals(itemName)) {
            WhatsAppShareCallback whatsAppShareCallback = new WhatsAppShareCallback(this);
            FragmentManager fragmentManager = this.owner.fragmentManager;
            ProgressDialogFragment.newInstance().show(fragmentManager, "progressDialog");
            Activity activity = this.owner.activity;
            LoaderManager loaderManager = this.owner.fragmentBridge;
            // Apart from this video flag, the string tag and the callback, this branch follows the
            // same steps as the Messenger share.
            LoadTask task = new LoadTask<>(new PermalinkScreenshotTask(this.owner.activity, this.owner.userSession, this.owner.feedItem, this.owner.feedItem.mediaType == MediaType.VIDEO, "wa1", this.owner.textStyler, this.owner.userTextListener));
            task.callback = whatsAppShareCallback;
            LoaderHelper.schedule(activity, loaderManager, task);

        } else if (GB.clickdownload().equals(itemName)) {
            GB.downloadMedia(this.owner.feedItem, this.owner.activity);

        } else if (GB.clickShare().equals(itemName)) {
            GB.shareMedia(this.owner.feedItem);

        } else if (GB.clickCopy().equals(itemName)) {
            GB.copyMediaLink(this.owner.feedItem);
        } else if (GB.clickPreview().equals(itemName)) {
            GB.previewMedia(this.owner.feedItem, this.owner.activity);
        } else if (this.owner.activity.getString(R.string.copy_link_url).equals(itemName)) {
            // The same progressDialog tag is shown, then the permalink request runs as a loader.
            // ShareLinkCallback copies the returned URL, and its onFinish posts
            // DismissProgressRunnable, which closes this dialog.
            FragmentManager fragmentManager = this.owner.fragmentManager;
            ProgressDialogFragment.newInstance().show(fragmentManager, "progressDialog");
            Activity activity = this.owner.activity;
            LoaderManager loaderManager = this.owner.fragmentBridge;
            ApiRequest request = ProfileRequestFactory.createPermalinkRequest(this.owner.userSession, this.owner.feedItem.id);
            request.callback = new ShareLinkCallback(this.owner);
            LoaderHelper.schedule(activity, loaderManager, request);
        } else if (this.owner.hideAdLabel != null && this.owner.hideAdLabel.equals(itemName)) {
            this.owner.menuAction.onHide(HideReason.HIDE_AD);
            FeedAnalytics.logMediaAction("hide_button", this.owner.feedItem, this.owner.module, this.owner.itemIndex, this.owner.sourceIndex);
        } else if (this.owner.reportAdLabel != null && this.owner.reportAdLabel.equals(itemName)) {
            // Reporting an ad only tells menuAction the action is complete and logs it. No request
            // is sent from this listener.
            this.owner.menuAction.onActionComplete();
            FeedAnalytics.logMediaAction("report_button", this.owner.feedItem, this.owner.module, this.owner.itemIndex, this.owner.sourceIndex);
        } else if (UserMenuItems.matches(itemName, this.owner.activity.getResources())) {
            UserActionHandler.getInstance(this.owner.userSession).handle(this.owner.feedItem.getUser(), this.owner.activity);
        } else if (this.owner.sponsoredTitle != null && this.owner.sponsoredTitle.equals(itemName)) {
            BackStackRequest backStackRequest = new BackStackRequest(this.owner.fragmentManager);
            // The learn-more fragment is created from the feed item and pushed before the click is
            // logged.
            backStackRequest.fragment = MediaNavigationFactory.instance.createLearnMoreFragment(this.owner.feedItem);
            backStackRequest.commit(BackStackTransition.PUSH);
            FeedAnalytics.logMediaAction("learn_more_button", this.owner.feedItem, this.owner.module, this.owner.itemIndex, this.owner.sourceIndex);
        } else if (this.owner.activity.getString(R.string.report_options).equals(itemName)) {
            // When itemIndex is -1 the carousel child id is null. Otherwise getCarouselItem must
            // return a child at that index. The sheet is kept in owner.reportSheet instead of a
            // local variable.
            this.owner.reportSheet = new ReportSheet(this.owner.activity, this.owner.module, this.owner.feedItem, this.owner.feedItem.id,
                    this.owner.itemIndex != -1 ? this.owner.feedItem.getCarouselItem(this.owner.itemIndex).id : null, this.owner.userSession,
                    this.owner.menuAction, this.owner.dismissListener, ReportSource.MEDIA_OPTIONS);
            this.owner.reportSheet.show();
        } else if (this.owner.activity.getString(R.string.view_original).equals(itemName)) {
            // An ads-manager cancel event with step promotion_media is logged before the fragment
            // for originalMediaId is pushed.
            AnalyticsEvent event = AdsManagerEvent.ADS_MANAGER_CANCEL.createEvent().addParam("step", "promotion_media");
            AnalyticsLogger.getInstance().log(event);
            BackStackRequest backStackRequest = new BackStackRequest(this.owner.fragmentManager);
            backStackRequest.fragment = MediaNavigationFactory.instance.createOriginalMediaFragment(this.owner.feedItem.originalMediaId);
            backStackRequest.commit(BackStackTransition.PUSH);
        } else if (this.owner.activity.getString(R.string.sponsor_tag_dialog_title).equals(itemName)) {
            // FeedMediaPosition pairs the item with itemIndex, so the branded-content click is
            // logged with its carousel position and the source about.
            FeedAnalytics.logBrandedContentClick("branded_content_click", this.owner.module, this.owner.feedItem, new FeedMediaPosition(this.owner.feedItem, this.owner.itemIndex), this.owner.sourceIndex, "about");
            // The help page opens in the in-app browser under the BRANDED_CONTENT_ABOUT CTA type.
            new InAppBrowserLauncher(this.owner.activity, this.owner.userSession, "https://help.dalnera.com/1199202110205564", CtaType.BRANDED_CONTENT_ABOUT).launch();
        } else if (this.owner.activity.getString(R.string.remove_me_from_post).equals(itemName)) {
            DialogBuilder builder = new DialogBuilder(this.owner.activity).setTitle(R.string.remove_sponsor_tag_title);
            DialogBuilder messageBuilder = builder.setMessage(builder.context.getText(R.string.remove_sponsor_tag_subtitle));
            // The sponsor tag is removed only when RemoveSponsorTagListener runs on OK. Cancel
            // just closes the dialog.
            RemoveSponsorTagListener removeListener = new RemoveSponsorTagListener(this);
            DialogBuilder buttonBuilder = messageBuilder.setPositiveButton(messageBuilder.context.getString(R.string.ok), removeListener);
            DialogDismissListener cancelListener = new DialogDismissListener(this);
            buttonBuilder.setNegativeButton(buttonBuilder.context.getString(R.string.cancel), cancelListener).create().show();
        } else {
            // Any label that buildMenuItems produces without a branch above ends here and throws
            // on the UI thread.
            throw new UnsupportedOperationException("Menu item click not handled: " + itemName);
        }
    }
}
