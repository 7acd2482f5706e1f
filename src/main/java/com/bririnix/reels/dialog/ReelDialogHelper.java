/*
 * Builds and shows the option dialogs of a reel viewer, then runs the static follow-up work for
 * some choices. An instance holds the viewer's activity, fragment, managers, reel, session and
 * text cache. Each show method takes one of the get*Options label lists and pairs it with a click
 * listener built on this helper. The static methods load a media file behind a progress dialog
 * tagged "progressDialog", confirm deletion or highlight removal, and post a media edit carrying a
 * branded content tag.
 */
package com.bririnix.reels.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.FragmentManager;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.api.EditMediaResponse;
import com.bririnix.brandedcontent.json.BrandedContentTagWriter;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.pendingmedia.model.BrandedContentTag;
import com.bririnix.reels.fragment.ReelSettingsTarget;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.helper.ReelEditCallback;
import com.bririnix.reels.helper.ReelEditRequest;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.task.LoadTask;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.creation.capture.session.CaptureSettings;
import com.dalnera.creation.capture.share.ShareController;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.live.MediaStatus;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.dialog.ProgressDialogFragment;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.util.ActiveUserCheck;
import com.dalnera.util.media.MediaFileHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ReelDialogHelper {
    final Activity activity;
    final AnalyticsSession analytics;
    public final ReelItem reel;
    final LoaderManager loaderManager;
    final String reelId;
    private final TextLayoutCache textFormatter;
    final UserSession userSession;
    /**
     * Set on every showOptionsDialog call, so only the listener passed most recently is kept.
     */
    DialogInterface.OnDismissListener dismissListener;
    /**
     * Not final. openEditFromTag hands it to ReelEditCallback.
     */
    ReelViewerFragment viewerFragment;
    final FragmentManager fragmentManager;
    private final String source;
    public final Resources resources;
    final Fragment fragment;
    /**
     * These three labels are filled only by getReelOptions for sponsored reels. They stay null
     * until then and are replaced on each call.
     */
    CharSequence reportAdLabel;
    CharSequence sponsoredLabel;
    CharSequence hideAdLabel;
    final ReelViewModel reelState;
    final CaptureSettings captureSettings;
    final SponsoredInfo sponsoredAd;
    final FeedItemInfo feedItem;

    /**
     * source is the feed source value that getReelOptions compares against FeedSource values, and it
     * must not be null. reelId is kept as is.
     */
    public ReelDialogHelper(Activity activity, Fragment fragment, AnalyticsSession analytics, Resources resources, ReelViewModel reelState, ReelItem reel, SponsoredInfo sponsoredAd, String source, String reelId, UserSession userSession, FeedItemInfo feedItemInfo, ReelViewerFragment reelViewerFragment, TextLayoutCache textLayoutCache, CaptureSettings captureSettings) {
        this.activity = activity;
        this.fragment = fragment;
        // The fragment and loader managers are read once here, so a later change in the fragment
        // is not seen by this helper.
        this.fragmentManager = fragment.getFragmentManager();
        this.loaderManager = fragment.getLoaderManager();
        this.analytics = analytics;
        this.resources = resources;
        this.reelState = reelState;
        this.reel = reel;
        this.sponsoredAd = sponsoredAd;
        this.source = source;
        this.reelId = reelId;
        this.userSession = userSession;
        this.feedItem = feedItemInfo;
        this.viewerFragment = reelViewerFragment;
        this.textFormatter = textLayoutCache;
        this.captureSettings = captureSettings;
    }

    /**
     * Returns the created dialog without showing it; each show* method calls show(). The given
     * dismiss listener is stored in the field, while the dialog itself gets a MentionSpan built on
     * this helper as its dismiss listener.
     */
    public final Dialog showOptionsDialog(CharSequence[] charSequenceArr, DialogInterface.OnClickListener onClickListener, DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
        DialogBuilder items = new DialogBuilder(this.activity).setItems(charSequenceArr, onClickListener);
        // Back press and a tap outside both close the list, and both go through the dismiss
        // listener set below.
        items.dialog.setCancelable(true);
        items.dialog.setCanceledOnTouchOutside(true);
        items.dialog.setOnDismissListener(new MentionSpan(this));
        return items.create();
    }

    /**
     * Sponsored reels get exactly three colored entries: hide ad, report ad, then the sponsored
     * label. Other reels start with report options, and the remaining entries depend on source,
     * experiments, the sponsor tag and ownership.
     */
    public final CharSequence[] getReelOptions() {
        ArrayList arrayList = new ArrayList();
        if (this.reel.isSponsored()) {
            this.hideAdLabel = this.textFormatter.getColoredText(this.resources.getString(R.string.hide_ad), R.color.red_4);
            arrayList.add(this.hideAdLabel);
            this.reportAdLabel = this.textFormatter.getColoredText(this.resources.getString(R.string.report_ad), R.color.red_4);
            arrayList.add(this.reportAdLabel);
            // Unlike the two red entries, this label is colored with the value the owner returns
            // from getSponsoredLabel().
            this.sponsoredLabel = this.textFormatter.getColoredText(this.resources.getString(R.string.sponsored_label_dialog_title), this.reel.owner.getSponsoredLabel());
            arrayList.add(this.sponsoredLabel);
        } else {
            arrayList.add(this.resources.getString(R.string.report_options));
            GB.Menus(arrayList, this.activity, "story");
            // At most one "show less" entry is added. Explore wins, and top live needs its
            // experiment on as well.
            if (this.source.equals(FeedSource.EXPLORE.moduleName)) {
                arrayList.add(this.resources.getString(R.string.stories_show_less));
            } else if (this.source.equals(FeedSource.TOP_LIVE.moduleName) && AccessExperiments.liveSeeFewerVideosLikeThisEnabled.get().booleanValue()) {
                arrayList.add(this.resources.getString(R.string.live_videos_show_less));
            }
            if (this.reel.hasSponsorTag()) {
                arrayList.add(this.resources.getString(R.string.sponsor_tag_dialog_title));
            }
            // This entry needs a non-null owner, the owner being the active user, and the
            // experiment flag.
            if (this.reel.owner != null && ActiveUserCheck.isActiveUser(this.userSession, this.reel.owner) && AccessExperiments.brandedContentBrandRemoveSelfEnabled.get().booleanValue()) {
                arrayList.add(this.resources.getString(R.string.remove_me_from_post));
            }
        }
        return (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
    }

    /**
     * Edit and remove always come first, then send-to-direct and copy-link when their experiments
     * are on. That gives 2 to 4 entries in a fixed order.
     */
    final CharSequence[] getHighlightOptions() {
        List arrayList = new ArrayList();
        arrayList.add(this.resources.getString(R.string.edit_story_option));
        arrayList.add(this.resources.getString(R.string.remove_from_highlight_option));
        if (AccessExperiments.highlightSendToDirectEnabled.get().booleanValue()) {
            arrayList.add(this.resources.getString(R.string.send_to_direct));
        }
        if (AccessExperiments.highlightCopyLinkEnabled.get().booleanValue()) {
            arrayList.add(this.resources.getString(R.string.copy_link_url));
        }
        return (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
    }

    /**
     * Example for a non-AD photo reel with reshare allowed, a source other than
     * DIRECT_STORY_RESHARE, the theme attribute unset and no partner tagging: Delete, Save Photo,
     * Send to Direct, Share as Post, reel settings. AD items get only delete (skipped while
     * post-live posting is initiated) and reel settings.
     */
    final CharSequence[] getSettingsOptions(FeedSource feedSource) {
        if (this.reel.itemType == ItemType.AD) {
            List arrayList = new ArrayList();
            if (this.reel.broadcast.status != MediaStatus.POST_LIVE_POSTING_INITIATED) {
                arrayList.add(this.resources.getString(R.string.delete));
            }
            arrayList.add(this.resources.getString(R.string.reel_settings_title));
            return (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
        }
        List options = new ArrayList();
        options.add(this.resources.getString(R.string.delete));
        options.add(this.reel.isVideo() ? this.resources.getString(R.string.save_video) : this.resources.getString(R.string.save_photo));
        // The preference counts as true when it was never stored. The reel's own reshare flag can
        // still turn the entry off.
        if (AnalyticsPrefs.getInstance(this.userSession).prefs.getBoolean("allow_story_reshare", true) && !this.reel.isReshareDisabled()) {
            options.add(this.resources.getString(R.string.send_to_direct));
        }
        // The theme attribute falls back to true when the activity theme does not define it.
        if (feedSource != FeedSource.DIRECT_STORY_RESHARE && ThemeUtils.getBooleanAttr(this.activity, R.attr.reelOptionsAllowFeedCreation, true)) {
            options.add(this.resources.getString(R.string.share_as_post));
        }
        // A user who can tag partners gets two entries when a sponsor tag exists (remove, edit)
        // and one entry otherwise (tag).
        if (this.userSession.user.canTagBusinessPartner()) {
            if (this.reel.hasSponsorTag()) {
                options.add(this.resources.getString(R.string.remove_business_partner));
                options.add(this.resources.getString(R.string.edit_partner));
            } else {
                options.add(this.resources.getString(R.string.tag_business_partner));
            }
        }
        // Reel settings is always the last entry in both branches.
        options.add(this.resources.getString(R.string.reel_settings_title));
        return (CharSequence[]) options.toArray(new CharSequence[options.size()]);
    }

    /**
     * Always three entries: delete, save (video or photo), and share as post.
     */
    public final CharSequence[] getShareOptions() {
        List arrayList = new ArrayList();
        arrayList.add(this.resources.getString(R.string.delete));
        arrayList.add(this.reel.isVideo() ? this.resources.getString(R.string.save_video) : this.resources.getString(R.string.save_photo));
        arrayList.add(this.resources.getString(R.string.share_as_post));
        return (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
    }

    public final void showToggleDialog(MentionClickEvent mentionClickEvent, DialogInterface.OnDismissListener onDismissListener, boolean live) {
        // The same dismiss listener goes both to the click listener and to showOptionsDialog.
        showOptionsDialog(getReelOptions(), new SpanLists(this, mentionClickEvent, live, onDismissListener), onDismissListener).show();
    }

    public final void showSettingsDialog(DialogInterface.OnDismissListener onDismissListener, ReelSettingsTarget reelSettingsTarget) {
        // This shows the highlight list (edit, remove, and so on), not getSettingsOptions.
        showOptionsDialog(getHighlightOptions(), new ShowSettingsClick(this, onDismissListener, reelSettingsTarget), onDismissListener).show();
    }

    public final void showShareOptionsDialog(DialogInterface.OnDismissListener onDismissListener, ReelMoreListener mediaTouchListener, ReelSettingsTarget reelSettingsTarget, FeedSource feedSource) {
        // The feedSource that shapes the list is also passed to the click listener.
        showOptionsDialog(getSettingsOptions(feedSource), new ShowLikesEvent(this, feedSource, mediaTouchListener, reelSettingsTarget, onDismissListener), onDismissListener).show();
    }

    /**
     * A plain pass-through to notifyDismissAndHideProgress.
     */
    static void dismissProgressDialog(FragmentManager fragmentManager, DialogInterface.OnDismissListener onDismissListener) {
        notifyDismissAndHideProgress(fragmentManager, onDismissListener);
    }

    // Tells the listener the dialog is gone, then hides the progress dialog on the main thread.
    static void notifyDismissAndHideProgress(FragmentManager fragmentManager, DialogInterface.OnDismissListener onDismissListener) {
        // A null listener is skipped. The camera-roll save from the settings dialog passes null
        // here.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(null);
        }
        BackgroundExecutor.post(new DismissProgressRunnable(fragmentManager));
    }

    /**
     * The progress dialog is shown before the load starts, so it is on screen for the whole load.
     * ShareMediaCallback receives the fragment manager and dismiss listener that it needs to end
     * that state.
     */
    public static void runWithProgressDialog(ReelItem reelItem, Activity activity, FragmentManager fragmentManager, LoaderManager loaderManager, DialogInterface.OnDismissListener onDismissListener, CaptureSettings captureSettings) {
        LoadTask mediaFile = MediaFileHelper.getMediaFile(activity, reelItem, false);
        mediaFile.callback = new ShareMediaCallback(fragmentManager, onDismissListener, reelItem, new ShareController(activity), activity);
        ProgressDialogFragment.newInstance().show(fragmentManager, "progressDialog");
        LoaderHelper.load(activity, loaderManager, mediaFile);
    }

    public static void runWithProgressDialogInContext(ReelItem reelItem, Context context, FragmentManager fragmentManager, LoaderManager loaderManager, DialogInterface.OnDismissListener onDismissListener) {
        // This differs from runWithProgressDialog in the true flag passed to getMediaFile and in
        // using SaveToCameraRollCallback with a plain Context.
        LoadTask mediaFile = MediaFileHelper.getMediaFile(context, reelItem, true);
        mediaFile.callback = new SaveToCameraRollCallback(fragmentManager, onDismissListener, context, reelItem);
        ProgressDialogFragment.newInstance().show(fragmentManager, "progressDialog");
        LoaderHelper.load(context, loaderManager, mediaFile);
    }

    public static void showDeleteDialog(CachedReel cachedReel, ReelItem reelItem, Context context, FragmentManager fragmentManager, LoaderManager loaderManager, AnalyticsSession analyticsSession, DialogInterface.OnDismissListener onDismissListener, UserSession userSession, ReelMoreListener mediaTouchListener) {
        int titleRes;
        int messageRes;
        // Video and photo pick different title and message strings. The Delete and Cancel button
        // labels are the same for both.
        if (reelItem.isVideo()) {
            titleRes = R.string.delete_video_title;
            messageRes = R.string.delete_video_message;
        } else {
            titleRes = R.string.delete_photo_title;
            messageRes = R.string.delete_photo_message;
        }
        DialogBuilder builder = new DialogBuilder(context).setTitle(titleRes);
        DialogBuilder withMessage = builder.setMessage(builder.context.getText(messageRes));
        // The delete button's listener receives everything the deletion needs, including the
        // cached reel and the dismiss listener. Cancel only gets the dismiss listener.
        DialogBuilder withDelete = withMessage.setPositiveButton(withMessage.context.getString(R.string.delete), new DeleteClickListener(mediaTouchListener, reelItem, context, fragmentManager, loaderManager, userSession, onDismissListener, analyticsSession, cachedReel));
        withDelete.setNegativeButton(withDelete.context.getString(R.string.cancel), new ReelItemNegativeListener(onDismissListener)).create().show();
    }

    public static void showHighlightRemoveDialog(Context context, CachedReel reelItem, FeedItem feedItem, DialogInterface.OnDismissListener onDismissListener, UserSession userSession, LoaderManager loaderManager) {
        int titleRes;
        int buttonRes;
        int messageRes;
        // The "_active" message variant is used when the item is among the highlight items of the
        // current user's own reel, which is not cached while the user has no story.
        CachedReel ownReel = ReelCache.forUser(userSession).reels.get(userSession.userId);
        // A missing own-reel entry counts as not contained, so the plain message is used.
        boolean contains = ownReel != null && ownReel.highlightItems.contains(feedItem);
        // Four messages are possible from two inputs. For example, a photo found in the user's own
        // highlight items gets remove_photo_highlight_message_active.
        if (feedItem.mediaType == MediaType.VIDEO) {
            titleRes = R.string.remove_video_highlight_title;
            buttonRes = R.string.remove_video_highlight_button;
            if (contains) {
                messageRes = R.string.remove_video_highlight_message_active;
            } else {
                messageRes = R.string.remove_video_highlight_message;
            }
        } else {
            titleRes = R.string.remove_photo_highlight_title;
            buttonRes = R.string.remove_photo_highlight_button;
            if (contains) {
                messageRes = R.string.remove_photo_highlight_message_active;
            } else {
                messageRes = R.string.remove_photo_highlight_message;
            }
        }
        DialogBuilder builder = new DialogBuilder(context).setTitle(titleRes);
        DialogBuilder withMessage = builder.setMessage(builder.context.getText(messageRes));
        withMessage.dialog.setCancelable(true);
        withMessage.dialog.setCanceledOnTouchOutside(true);
        // The positive listener gets the cached reel and the feed item to remove. Its constructor
        // does not get the dismiss listener.
        DialogBuilder withRemove = withMessage.setPositiveButton(withMessage.context.getString(buttonRes), new CaptionHashtagSpan(context, reelItem, feedItem, loaderManager, userSession));
        DialogBuilder withCancel = withRemove.setNegativeButton(withRemove.context.getString(R.string.cancel), new LocationSpan(onDismissListener));
        // The dismiss listener is set on the dialog itself, so it also runs for back press and
        // outside taps, not only for Cancel.
        withCancel.dialog.setOnDismissListener(onDismissListener);
        withCancel.create().show();
    }

    /**
     * Sends a POST edit for the helper's reel media with the new branded content tag.
     * ReelEditCallback gets the request, the dismiss listener and the viewer to handle the result.
     */
    public static void openEditFromTag(ReelDialogHelper helper, DialogInterface.OnDismissListener dismissListener, BrandedContentTag brandedContentTag) {
        ReelEditRequest reelEditRequest = new ReelEditRequest(helper.activity, helper.userSession, helper.fragmentManager, helper.loaderManager, helper.reel.media);
        reelEditRequest.brandedContentTag = brandedContentTag;
        ReelViewerFragment reelViewerFragment = helper.viewerFragment;
        ApiRequest requestBuilder = new ApiRequest<>(reelEditRequest.userSession);
        requestBuilder.method = HttpMethod.POST;
        // For a media id of 42, the path is media/42/edit_media/?media_type= followed by the
        // string form of the media type. The id also goes in as the media_id parameter.
        requestBuilder.url = StringUtils.format("media/%s/edit_media/?media_type=%s", new Object[]{reelEditRequest.reelItem.id, reelEditRequest.reelItem.mediaType});
        String mediaId = reelEditRequest.reelItem.id;
        requestBuilder.params.put("media_id", mediaId);
        requestBuilder.responseHandler = new JsonResponseHandler<>(EditMediaResponse.class);
        requestBuilder.authenticated = true;
        // When the tag cannot be serialized, or serializing throws, the request is still sent,
        // just without sponsor_tags.
        if (BrandedContentTagWriter.canSerialize(reelEditRequest.tags, reelEditRequest.brandedContentTag)) {
            try {
                String serialize = BrandedContentTagWriter.serialize(reelEditRequest.brandedContentTag, reelEditRequest.tags);
                requestBuilder.params.put("sponsor_tags", serialize);
            } catch (IOException e) {
                ErrorLogger.getInstance().logError("REEL_EDIT_HELPER", new IllegalArgumentException("Unable to parse branded content tag", e), false);
            }
        }
        ApiRequest build = requestBuilder.build();
        // The callback is attached to the built request before loading. LoaderHelper then runs it
        // through the helper's activity and loader manager.
        build.callback = new ReelEditCallback(reelEditRequest, dismissListener, reelViewerFragment);
        LoaderHelper.load(reelEditRequest.activity, reelEditRequest.loaderManager, build);
    }
}
