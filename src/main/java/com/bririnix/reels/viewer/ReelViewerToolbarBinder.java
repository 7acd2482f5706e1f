/*
 * Binds the story viewer's toolbar row for one reel item, choosing among an upload-status bar, the
 * owner's layout with viewers and owner actions, an empty toolbar and the viewer's reply composer.
 * bindReelItem is the entry point: each branch first runs hideAll so nothing from the toolbar's
 * previous item stays on screen, then turns on its own views, and shared steps for the menu
 * button, go-live, reshare and label padding follow. Optional views are inflated from stubs on
 * first use and kept in ReelViewerToolbar fields, which also cache the facepile drawable and the
 * item it was built for. setPaddingVisibility runs last because it pads whichever optional views
 * exist by then.
 */
package com.bririnix.reels.viewer;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.reels.model.CtaType;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.model.ReplyStateHelper;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.ui.drawable.FacepileDrawable;
import com.dalnera.common.ui.drawable.RemoteImageDrawable;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.Audience;
import com.dalnera.model.live.MediaStatus;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

public final class ReelViewerToolbarBinder {
    /**
     * Undoes everything any branch can turn on: views go GONE, and listeners, compound drawables,
     * translations, typeface and margins are cleared. The composer goes back to its bottom-aligned
     * layout and label padding is removed. toolbarTextContainer is the one view set VISIBLE,
     * because the viewer branch can hide it and the other layouts need it shown.
     */
    private static void hideAll(ReelViewerToolbar reelViewerToolbar) {
        reelViewerToolbar.container.setVisibility(View.GONE);
        reelViewerToolbar.toolbarSpinner.setVisibility(View.GONE);
        reelViewerToolbar.actionButton.setVisibility(View.GONE);
        reelViewerToolbar.toolbarChevron.setVisibility(View.GONE);
        reelViewerToolbar.chevronFill.setVisibility(View.GONE);
        reelViewerToolbar.cameraButtonContainer.setVisibility(View.GONE);
        reelViewerToolbar.reactionButton.setVisibility(View.GONE);
        reelViewerToolbar.toolbarTextContainer.setVisibility(View.VISIBLE);
        reelViewerToolbar.toolbarText.setVisibility(View.GONE);
        reelViewerToolbar.toolbarText.setOnClickListener(null);
        reelViewerToolbar.toolbarText.setCompoundDrawables(null, null, null, null);
        reelViewerToolbar.toolbarText.setTranslationY(0.0f);
        reelViewerToolbar.toolbarText.setTypeface(null, 0);
        ((ViewGroup.MarginLayoutParams) reelViewerToolbar.toolbarText.getLayoutParams()).setMargins(0, 0, 0, 0);
        reelViewerToolbar.toolbarChevron.setTranslationY(0.0f);
        reelViewerToolbar.chevronFill.setTranslationY(0.0f);
        setReplyLayout(reelViewerToolbar, false);
        reelViewerToolbar.composerBackgroundView.setBackground(null);
        reelViewerToolbar.composerBackgroundView.setOnClickListener(null);
        // The selector exists only after bindReplyRow has created it once.
        if (reelViewerToolbar.reelTypeSelector != null) {
            reelViewerToolbar.reelTypeSelector.selectorLayout.setVisibility(View.GONE);
        }
        DisplayUtil.hide(reelViewerToolbar.optionsView);
        DisplayUtil.hide(reelViewerToolbar.rootView);
        // Runs last, so the labels of any optional views already inflated are hidden and their
        // padding zeroed.
        setPaddingVisibility(reelViewerToolbar, false);
    }

    /**
     * colorRes is a color resource id, not a color value. Builds "message action", and only the action
     * part carries the spans. The view-level click listener from an earlier bind is removed.
     */
    private static void showActionText(ReelViewerToolbar reelViewerToolbar, int colorRes, String message, String action, ViewerCallback viewerCallback) {
        reelViewerToolbar.toolbarText.setOnClickListener(null);
        // getColor resolves the resource id; a raw color passed here would be read as an id.
        reelViewerToolbar.toolbar.setBackground(new ColorDrawable(reelViewerToolbar.container.getResources().getColor(colorRes)));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(message);
        spannableStringBuilder.append(" ");
        // length marks where the action starts. For message "Upload failed" and action "Try
        // again", length is 14 and both spans cover 14 to 23.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(action);
        // Only the action part after the message is bold and clickable
        spannableStringBuilder.setSpan(new StyleSpan(1), length, spannableStringBuilder.length(), 33);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays
        // outside the span; StyleSpan(1) above is Typeface.BOLD. The link span wraps whichever
        // callback the caller passes: upload retry, dismiss or post retry.
        spannableStringBuilder.setSpan(new ReelLinkSpan(viewerCallback), length, spannableStringBuilder.length(), 33);
        ((ViewGroup.MarginLayoutParams) reelViewerToolbar.toolbarText.getLayoutParams()).setMargins(0, 0, (int) (reelViewerToolbar.toolbarText.getResources().getDisplayMetrics().density * 16.0f), 0);
        // A transparent highlight color keeps a tapped span from being drawn with a highlight
        // background.
        reelViewerToolbar.toolbarText.setHighlightColor(0);
        reelViewerToolbar.toolbarText.setText(spannableStringBuilder);
    }

    static void setViewerText(ReelViewerToolbar reelViewerToolbar, ReelItem reelItem, int i) {
        // i is the name count handed to buildFollowingText; bindReelItem passes 3.
        ViewTreeObserver viewTreeObserver = reelViewerToolbar.toolbarText.getViewTreeObserver();
        // While the observer is alive, the text is set, a layout is requested, and a
        // LayoutRetryListener is registered for the next global layout, holding the toolbar, the
        // count and the item.
        if (viewTreeObserver.isAlive()) {
            reelViewerToolbar.toolbarText.setText(FollowingNamesText.buildFollowingText(reelViewerToolbar.container.getResources(), reelItem, i));
            reelViewerToolbar.toolbarText.requestLayout();
            viewTreeObserver.addOnGlobalLayoutListener(new LayoutRetryListener(reelViewerToolbar, i, reelItem));
            return;
        }
        // A dead observer cannot take listeners, so the text is built once with a count of 0 and
        // nothing is registered.
        reelViewerToolbar.toolbarText.setText(FollowingNamesText.buildFollowingText(reelViewerToolbar.container.getResources(), reelItem, 0));
    }

    /**
     * Shows one of three states, and pendingMedia must be non-null. Uploading shows a spinner with
     * "uploading". Failed, when it can be retried (also while an automatic retry waits), shows a
     * retry action. Any other state shows "unable to upload" with a delete action. The reply row is
     * bound in all three cases.
     */
    static void bindUploadState(ReelViewerToolbar reelViewerToolbar, ReelItem reelItem, ReelViewerCallbacks reelViewerCallbacks, UserSession userSession, ReelViewModel reelViewModel, FeedSource feedSource) {
        // Starts from hideAll, so only the container and the text come back before the state
        // branch decides the rest.
        hideAll(reelViewerToolbar);
        reelViewerToolbar.container.setVisibility(View.VISIBLE);
        setTextGravity(reelViewerToolbar, false);
        PendingMedia pendingMedia = reelItem.pendingMedia;
        reelViewerToolbar.toolbarText.setVisibility(View.VISIBLE);
        reelViewerToolbar.toolbarText.setTextColor(-1);
        reelViewerToolbar.toolbarChevron.setVisibility(View.GONE);
        // Branch order matters: an uploading item shows the spinner even if it is also marked
        // retryable.
        if (pendingMedia.isUploading()) {
            reelViewerToolbar.toolbar.setBackground(new ColorDrawable(reelViewerToolbar.container.getResources().getColor(R.color.transparent)));
            reelViewerToolbar.toolbarSpinner.setVisibility(View.VISIBLE);
            reelViewerToolbar.toolbarText.setText(R.string.uploading);
        } else if (pendingMedia.retryable) {
            int colorRes;
            int messageRes;
            // The experiment switches the bar's color and its message together.
            if (AccessExperiments.offlineUploadFailureEnabled.getValue().booleanValue()) {
                colorRes = R.color.grey_9;
                messageRes = R.string.upload_failed_offline;
            } else {
                colorRes = R.color.red_5;
                messageRes = R.string.upload_failed;
            }
            showActionText(reelViewerToolbar, colorRes, reelViewerToolbar.container.getResources().getString(messageRes), reelViewerToolbar.container.getResources().getString(R.string.try_again), new UploadCallback(reelViewerCallbacks, reelItem, reelViewerToolbar, userSession, reelViewModel, feedSource));
        } else {
            showActionText(reelViewerToolbar, R.color.red_5, reelViewerToolbar.container.getResources().getString(R.string.unable_to_upload), reelViewerToolbar.container.getResources().getString(R.string.delete), new DismissCallback(reelViewerCallbacks, reelItem));
        }
        // Runs after the status branch, so the type tabs appear in all three upload states; the
        // list comes from the session's reply state.
        bindReplyRow(reelViewerToolbar, reelViewerCallbacks, reelViewModel, ReplyStateHelper.getInstance(userSession).getReplyList(), reelItem, feedSource);
    }

    private static void bindReplyRow(ReelViewerToolbar reelViewerToolbar, ReelViewerCallbacks reelViewerCallbacks, ReelViewModel reelViewModel, List<CachedReel> list, ReelItem reelItem, FeedSource feedSource) {
        // Tabs appear only with at least two reels, never from ARCHIVE, CALENDAR or
        // PROFILE_HIGHLIGHTS_TRAY, and from DASHBOARD only when the reel is neither a highlight
        // nor an archive. When the test fails nothing is touched, so the selector keeps the GONE
        // that hideAll gave it. For example, two reels opened from DASHBOARD on a highlight show
        // no tabs.
        if (list.size() > 1 && feedSource != FeedSource.ARCHIVE && feedSource != FeedSource.CALENDAR && feedSource != FeedSource.PROFILE_HIGHLIGHTS_TRAY && (feedSource != FeedSource.DASHBOARD || (!reelViewModel.isHighlight() && !reelViewModel.isArchive()))) {
            reelViewerToolbar.container.setVisibility(View.VISIBLE);
            if (reelViewerToolbar.reelTypeSelector == null) {
                // Made once and kept on the toolbar for later binds.
                reelViewerToolbar.reelTypeSelector = new ReelTypeSelector(reelViewerToolbar.container);
            }
            ReelTypeSelector reelTypeSelector = reelViewerToolbar.reelTypeSelector;
            reelTypeSelector.selectorLayout.setVisibility(View.VISIBLE);
            // Rebuild the tabs only when the number of reels changed
            if (list.size() != reelTypeSelector.selectorLayout.getChildCount()) {
                reelTypeSelector.selectorLayout.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    LinearLayout linearLayout = reelTypeSelector.selectorLayout;
                    Context context = reelTypeSelector.selectorLayout.getContext();
                    TextView textView = new TextView(context);
                    // Width 0 with weight 1 and height -1 (MATCH_PARENT) splits the row evenly
                    // between the tabs; gravity 17 is Gravity.CENTER.
                    textView.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                    textView.setGravity(17);
                    // getDimension already returns pixels, so the size is given in COMPLEX_UNIT_PX
                    // to avoid scaling it a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_medium));
                    linearLayout.addView(textView);
                }
            }
            // Runs on every bind, whether or not the tabs were rebuilt, so each tab's color, label
            // and listener match the reel now on screen.
            for (int index = 0; index < list.size(); index++) {
                CachedReel cachedReel = list.get(index);
                // selected is true for the tab whose type matches the reel now on screen. The click
                // listener receives the same flag.
                boolean selected = ReplyStateHelper.getType(cachedReel) == ReplyStateHelper.getType(reelViewModel.reel);
                TextView textView2 = (TextView) reelTypeSelector.selectorLayout.getChildAt(index);
                textView2.setTextColor(selected ? reelTypeSelector.selectedColor : reelTypeSelector.unselectedColor);
                String label;
                switch (ReplyStateHelper.getType(cachedReel)) {
                    case STORY:
                        label = reelTypeSelector.storyLabel;
                        break;
                    case REPLAY:
                        label = reelTypeSelector.liveLabel;
                        break;
                    default:
                        // Any type other than STORY or REPLAY stops the whole bind with this
                        // exception.
                        throw new IllegalStateException("Own reels should only be of type STORY or REPLAY");
                }
                textView2.setText(label);
                textView2.setOnClickListener(new ReelProfileClickListener(selected, reelViewerCallbacks, reelViewModel, cachedReel, reelItem, feedSource));
            }
        }
    }

    private static void setReplyLayout(ReelViewerToolbar reelViewerToolbar, boolean centered) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) reelViewerToolbar.composerBackgroundView.getLayoutParams();
        // 16 is Gravity.CENTER_VERTICAL, used with equal margins for the pill; 80 is
        // Gravity.BOTTOM with no margins.
        int gravity = centered ? 16 : 80;
        int margin = centered ? reelViewerToolbar.replyComposerMargin : 0;
        layoutParams.gravity = gravity;
        layoutParams.setMargins(margin, margin, margin, margin);
        // Setting the params back makes the view lay itself out again with the new gravity and
        // margins.
        reelViewerToolbar.composerBackgroundView.setLayoutParams(layoutParams);
    }

    /**
     * Branch order decides the layout. NO_TOOLBAR and PENDING_UPLOAD are checked first, so they
     * win even when isOwnReel is set. isOwnReel selects the owner layout unless the source is
     * DIRECT_STORY_RESHARE. Hidden and NO_VIEWER_TOOLBAR items get an empty toolbar. Everything
     * else gets the viewer layout. The menu button, go-live, reshare and padding steps after the
     * branches run for every item.
     */
    public static void bindReelItem(UserSession userSession, ReelViewerToolbar reelViewerToolbar, ReelViewModel reelViewModel, ReelItem reelItem, boolean isOwnReel, ReelViewerCallbacks reelViewerCallbacks, FeedSource feedSource) {
        boolean isComposerAvailable = reelItem.isComposerAvailable();
        // The same listener serves the toolbar text in the owner and viewer layouts and the
        // composer pill in the viewer layout.
        ReelActionClickListener reelActionClickListener = new ReelActionClickListener(reelViewerToolbar, isOwnReel, reelViewerCallbacks, isComposerAvailable, reelItem, reelViewModel);
        if (reelItem.itemType == ItemType.NO_TOOLBAR) {
            hideAll(reelViewerToolbar);
        } else if (reelItem.itemType == ItemType.PENDING_UPLOAD) {
            bindUploadState(reelViewerToolbar, reelItem, reelViewerCallbacks, userSession, reelViewModel, feedSource);
        } else if (isOwnReel && feedSource != FeedSource.DIRECT_STORY_RESHARE) {
            // Own reel: show viewers and owner actions
            hideAll(reelViewerToolbar);
            reelViewerToolbar.container.setVisibility(View.VISIBLE);
            // The owner layout shows bold white text over a transparent bar, with the viewers icon
            // to its left.
            reelViewerToolbar.toolbar.setBackground(new ColorDrawable(reelViewerToolbar.container.getResources().getColor(R.color.transparent)));
            reelViewerToolbar.toolbarText.setVisibility(View.VISIBLE);
            reelViewerToolbar.toolbarText.setCompoundDrawablesWithIntrinsicBounds(reelViewerToolbar.viewersIcon, null, null, null);
            reelViewerToolbar.toolbarText.setTextColor(-1);
            reelViewerToolbar.toolbarText.setOnClickListener(reelActionClickListener);
            reelViewerToolbar.toolbarText.setTypeface(null, Typeface.BOLD);
            reelViewerToolbar.toolbarChevron.setVisibility(View.GONE);
            setTextGravity(reelViewerToolbar, false);
            // A live replay shows its viewer count as a plain number; items that pass
            // shouldShowViewers get the facepile in place of the text; all others get names from
            // setViewerText.
            if (reelItem.itemType == ItemType.LIVE_REPLAY) {
                reelViewerToolbar.toolbarText.setText(String.valueOf(reelItem.getViewerCount()));
            } else if (shouldShowViewers(reelViewModel, reelItem)) {
                reelViewerToolbar.toolbarText.setVisibility(View.GONE);
                List<User> viewers = reelItem.getViewers();
                if (!viewers.isEmpty()) {
                    // The facepile is rebuilt only when the reel item changes
                    if (reelViewerToolbar.facepileDrawable == null || !IdComparator.isSame(reelViewerToolbar.currentReel, reelItem)) {
                        List<Drawable> arrayList = new ArrayList<>();
                        // At most the first three viewers become avatars; with five viewers, only
                        // indexes 0 to 2 are drawn.
                        for (int i = 0; i < viewers.size() && i < 3; i++) {
                            User user = viewers.get(i);
                            arrayList.add(new RemoteImageDrawable(reelViewerToolbar.facepileItemSize, reelViewerToolbar.facepileBorderSize, 0, 0, user.profilePicUrl));
                        }
                        // Inflated once; rootView, imageView and labelView are set together, which
                        // setPaddingVisibility relies on when it checks imageView before padding
                        // rootView.
                        if (reelViewerToolbar.imageView == null) {
                            reelViewerToolbar.rootView = reelViewerToolbar.viewersFacepileStub.inflate();
                            reelViewerToolbar.imageView = (ImageView) reelViewerToolbar.rootView.findViewById(R.id.viewers_facepile);
                            reelViewerToolbar.labelView = (TextView) reelViewerToolbar.rootView.findViewById(R.id.viewers_facepile_label);
                        }
                        Drawable facepileDrawable = new FacepileDrawable(reelViewerToolbar.container.getContext(), arrayList, reelViewerToolbar.facepileItemSize, 0.3f, false);
                        facepileDrawable.setBounds(new Rect(0, 0, facepileDrawable.getIntrinsicWidth(), facepileDrawable.getIntrinsicHeight()));
                        reelViewerToolbar.currentReel = reelItem;
                        reelViewerToolbar.facepileDrawable = facepileDrawable;
                    }
                    String valueOf = String.valueOf(reelItem.getViewerCount());
                    reelViewerToolbar.labelView.setText(reelViewerToolbar.resources.getString(R.string.seen_by_viewers, valueOf));
                    reelViewerToolbar.imageView.setImageDrawable(reelViewerToolbar.facepileDrawable);
                    reelViewerToolbar.rootView.setVisibility(View.VISIBLE);
                    reelViewerToolbar.rootView.setOnClickListener(new ViewerActionClickListener(reelViewerCallbacks));
                }
            } else {
                setViewerText(reelViewerToolbar, reelItem, 3);
            }
            // INVISIBLE rather than GONE keeps the space of the text and chevron in the row when
            // no one has viewed the item.
            if (reelItem.getViewerCount() == 0) {
                reelViewerToolbar.toolbarText.setVisibility(View.INVISIBLE);
                reelViewerToolbar.toolbarChevron.setVisibility(View.INVISIBLE);
            }
            if (reelItem.itemType == ItemType.LIVE_REPLAY) {
                // The post retry needs the wider ReelViewerCallback type; any other callbacks
                // object makes the bind throw.
                if (!(reelViewerCallbacks instanceof ReelViewerCallback)) {
                    throw new IllegalStateException();
                }
                ReelViewerCallback reelViewerCallback = (ReelViewerCallback) reelViewerCallbacks;
                MediaStatus mediaStatus = reelItem.media.status;
                // A failed post shows a red bar with a try-again action; a post still in progress
                // gets a fixed message on red. Either way the text is made visible, overriding the
                // INVISIBLE set for zero viewers, and the viewers icon is removed.
                if (mediaStatus == MediaStatus.POST_LIVE_POST_REQUEST_FAILED || mediaStatus.isInProgress()) {
                    if (mediaStatus == MediaStatus.POST_LIVE_POST_REQUEST_FAILED) {
                        showActionText(reelViewerToolbar, R.color.red_5, reelViewerToolbar.container.getResources().getString(R.string.posting_failed), reelViewerToolbar.container.getResources().getString(R.string.try_again), new UploadingCallback(reelViewerToolbar, reelViewerCallback, reelViewModel, reelItem));
                    } else {
                        reelViewerToolbar.toolbarText.setText(R.string.iglive_replay_posting_failed);
                        reelViewerToolbar.toolbar.setBackground(new ColorDrawable(reelViewerToolbar.container.getResources().getColor(R.color.red_5)));
                    }
                    reelViewerToolbar.toolbarText.setVisibility(View.VISIBLE);
                    reelViewerToolbar.toolbarChevron.setVisibility(View.GONE);
                    reelViewerToolbar.toolbarText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
            // The owner's action button appears only when the composer is available, wired to
            // DeleteClickListener.
            if (reelItem.isComposerAvailable()) {
                com.facebook.browser.lite.ai.a(reelViewerToolbar.actionButton.getContext(), "ACTION_WARM_UP", null, false);
                reelViewerToolbar.actionButton.setVisibility(View.VISIBLE);
                reelViewerToolbar.actionButton.setOnClickListener(new DeleteClickListener(reelViewerCallbacks, reelItem));
            }
            // The highlights button needs its experiment, a reel that is not a highlight, and a
            // MEDIA item whose media allows highlights; it shows as selected when the media
            // already has highlights.
            if (AccessExperiments.highlightsButtonEnabled.getValue().booleanValue() && !reelViewModel.isHighlight() && reelItem.itemType == ItemType.MEDIA && reelItem.media.canShowHighlights()) {
                if (reelViewerToolbar.optionsView == null) {
                    reelViewerToolbar.optionsView = reelViewerToolbar.highlightsButtonStub.inflate();
                    reelViewerToolbar.hintView = (TextView) reelViewerToolbar.optionsView.findViewById(R.id.highlights_label);
                }
                reelViewerToolbar.optionsView.setVisibility(View.VISIBLE);
                View view = reelViewerToolbar.optionsView;
                FeedItem feedItem = reelItem.media;
                view.setSelected(feedItem.highlights != null && !feedItem.highlights.isEmpty());
                reelViewerToolbar.optionsView.setOnClickListener(new HideClickListener(reelViewerCallbacks, reelViewerToolbar, reelItem));
            } else {
                DisplayUtil.hide(reelViewerToolbar.optionsView);
            }
            if (AccessExperiments.archiveShareButtonEnabled.getValue().booleanValue() && reelViewModel.isArchive()) {
                if (reelViewerToolbar.menuView == null) {
                    reelViewerToolbar.menuView = reelViewerToolbar.archiveShareStub.inflate();
                    // footerView here is the archive share label, which setPaddingVisibility shows
                    // or hides.
                    reelViewerToolbar.footerView = reelViewerToolbar.menuView.findViewById(R.id.archive_share_label);
                }
                reelViewerToolbar.menuView.setVisibility(View.VISIBLE);
                reelViewerToolbar.menuView.setOnClickListener(new MuteClickListener(reelViewerCallbacks, reelViewerToolbar, reelItem));
            } else {
                // hideAll does not touch menuView, so this else is what hides an archive share
                // button left from an earlier archive item.
                DisplayUtil.hide(reelViewerToolbar.menuView);
            }
            // Owner reels take their tabs from the session's reply state.
            bindReplyRow(reelViewerToolbar, reelViewerCallbacks, reelViewModel, ReplyStateHelper.getInstance(userSession).getReplyList(), reelItem, feedSource);
        } else if (reelItem.hidden) {
            hideAll(reelViewerToolbar);
        } else if (reelItem.itemType == ItemType.NO_VIEWER_TOOLBAR) {
            hideAll(reelViewerToolbar);
        } else {
            hideAll(reelViewerToolbar);
            reelViewerToolbar.container.setVisibility(View.VISIBLE);
            reelViewerToolbar.toolbar.setBackground(new ColorDrawable(reelViewerToolbar.container.getResources().getColor(R.color.transparent)));
            reelViewerToolbar.toolbarText.setOnClickListener(reelActionClickListener);
            // With the composer available, the text shows the caption, or "see more" for non-media
            // items and empty captions, bottom-centered with a chevron.
            if (isComposerAvailable) {
                com.facebook.browser.lite.ai.a(reelViewerToolbar.actionButton.getContext(), "ACTION_WARM_UP", null, false);
                if (reelItem.itemType != ItemType.MEDIA) {
                    reelViewerToolbar.toolbarText.setText(R.string.see_more);
                } else if (reelItem.media.captionText == null || reelItem.media.captionText.length() == 0) {
                    reelViewerToolbar.toolbarText.setText(R.string.see_more);
                } else {
                    reelViewerToolbar.toolbarText.setText(reelItem.media.captionText);
                }
                reelViewerToolbar.toolbarText.setTextColor(-1);
                reelViewerToolbar.toolbarText.setVisibility(View.VISIBLE);
                reelViewerToolbar.toolbarChevron.setVisibility(View.VISIBLE);
                // When the player's CTA phase is HIDDEN, the whole text container leaves the
                // layout.
                if (reelViewerToolbar.getPlayer().state == CtaPhase.HIDDEN) {
                    reelViewerToolbar.toolbarTextContainer.setVisibility(View.GONE);
                }
                setTextGravity(reelViewerToolbar, true);
            } else {
                // Without the composer the text is a hint in overlayColor, made visible only for
                // replyable reels, because hideAll left it GONE.
                reelViewerToolbar.toolbarText.setText(R.string.reel_message_composer_text_hint);
                reelViewerToolbar.toolbarText.setTextColor(reelViewerToolbar.overlayColor);
                setTextGravity(reelViewerToolbar, false);
                if (reelViewModel.reel.replyable) {
                    // The pill layout centers the composer with margins and adds a camera button,
                    // which live replays do not get.
                    if (AccessExperiments.replyComposerPillEnabled.getValue().booleanValue()) {
                        setReplyLayout(reelViewerToolbar, true);
                        reelViewerToolbar.composerBackgroundView.setBackground(reelViewerToolbar.composerBackground);
                        reelViewerToolbar.composerBackgroundView.setOnClickListener(reelActionClickListener);
                        if (reelItem.itemType != ItemType.LIVE_REPLAY) {
                            reelViewerToolbar.cameraButtonContainer.setVisibility(View.VISIBLE);
                            reelViewerToolbar.cameraButtonContainer.setOnClickListener(new ShareClickListener(reelViewerCallbacks, reelItem, reelViewerToolbar));
                        }
                    }
                    // The reaction button needs the reaction toolbar experiment plus either of the
                    // two reaction button experiments.
                    if ((AccessExperiments.reactionButtonEnabled.getValue().booleanValue() || AccessExperiments.reactionButtonAltEnabled.getValue().booleanValue()) && AccessExperiments.reactionToolbarEnabled.getValue().booleanValue()) {
                        reelViewerToolbar.reactionButton.setVisibility(View.VISIBLE);
                    }
                    reelViewerToolbar.toolbarText.setVisibility(View.VISIBLE);
                }
            }
            // Viewer reels take their tabs from the reel model instead of the session.
            bindReplyRow(reelViewerToolbar, reelViewerCallbacks, reelViewModel, reelViewModel.getReelTypes(), reelItem, feedSource);
        }
        // The menu button needs an owner id; it is withheld while a pending upload is in flight,
        // and for NO_TOOLBAR items in highlight reels.
        boolean showMenuButton = reelItem.ownerId != null && (!reelItem.isPendingUpload() || !reelItem.pendingMedia.isInFlight()) && (reelItem.itemType != ItemType.NO_TOOLBAR || !reelViewModel.isHighlight());
        // With the reaction toolbar on, the menu button is always hidden and gets no new listener.
        if (AccessExperiments.reactionToolbarEnabled.getValue().booleanValue()) {
            reelViewerToolbar.toolbarMenuButton.setVisibility(View.GONE);
        } else {
            // 0 is View.VISIBLE and 8 is View.GONE.
            reelViewerToolbar.toolbarMenuButton.setVisibility(showMenuButton ? 0 : 8);
            reelViewerToolbar.toolbarMenuButton.setOnClickListener(new TargetClickListener(reelViewerCallbacks, reelViewModel, reelItem));
        }
        boolean showGoLive = isLiveReplayReady(reelViewModel, reelItem) && AccessExperiments.goLiveButtonEnabled.getValue().booleanValue();
        // The go-live view is inflated the first time it is needed and toggled on every later
        // bind. The final setPaddingVisibility call sets its label's visibility from
        // shouldShowViewers.
        if (showGoLive && reelViewerToolbar.tertiaryView == null) {
            reelViewerToolbar.tertiaryView = reelViewerToolbar.liveCameraPivotStub.inflate();
            reelViewerToolbar.subtitleView = (TextView) reelViewerToolbar.tertiaryView.findViewById(R.id.go_live_button_label);
            // The listener is set only at inflation and stays on the view for later binds.
            reelViewerToolbar.tertiaryView.setOnClickListener(new RetryClickListener(reelViewerCallbacks));
        }
        if (reelViewerToolbar.tertiaryView != null) {
            reelViewerToolbar.tertiaryView.setVisibility(showGoLive ? 0 : 8);
        }
        // Reshare needs a shareable MEDIA item from a reel owned by a USER that is not the
        // viewer's own, an audience other than FAVORITES, a source other than ARCHIVE or CALENDAR,
        // and, in a highlight, its experiment switched on.
        boolean canReshare = reelViewModel.reel.shareable && reelItem.itemType == ItemType.MEDIA && !isOwnReel
                && reelViewModel.reel.feedItem.getOwnerType() == CtaType.USER
                && reelItem.getAudience() != Audience.FAVORITES
                && (!reelViewModel.isHighlight() || AccessExperiments.reshareHighlightsEnabled.getValue().booleanValue())
                && feedSource != FeedSource.ARCHIVE && feedSource != FeedSource.CALENDAR;
        if (canReshare) {
            ItemClickListener itemClickListener = new ItemClickListener(reelViewerCallbacks, reelItem);
            // Own reels, reels that take no replies, and items with the composer get the left
            // reshare view; every other case gets the right one, for example a replyable reel from
            // another user without the composer.
            if (isOwnReel || !reelViewModel.reel.replyable || reelItem.isComposerAvailable()) {
                if (reelViewerToolbar.actionsView == null) {
                    reelViewerToolbar.actionsView = reelViewerToolbar.reshareLeftStub.inflate();
                }
                reelViewerToolbar.actionsView.setVisibility(View.VISIBLE);
                reelViewerToolbar.actionsView.setOnClickListener(itemClickListener);
                // Only one of the two reshare views is visible at a time.
                reelViewerToolbar.hideToolbarView();
            } else {
                if (reelViewerToolbar.toolbarView == null) {
                    reelViewerToolbar.toolbarView = reelViewerToolbar.reshareRightStub.inflate();
                }
                reelViewerToolbar.toolbarView.setVisibility(View.VISIBLE);
                reelViewerToolbar.toolbarView.setOnClickListener(itemClickListener);
                reelViewerToolbar.hideActionsView();
            }
        } else {
            reelViewerToolbar.hideActionsView();
            reelViewerToolbar.hideToolbarView();
        }
        // Labels and padding follow shouldShowViewers, so they change together with the facepile
        // condition.
        setPaddingVisibility(reelViewerToolbar, shouldShowViewers(reelViewModel, reelItem));
    }

    public static boolean isLiveReplayReady(ReelViewModel reelViewModel, ReelItem reelItem) {
        // The complement of the owner branch's failure check: a live replay in a live reel whose
        // post neither failed nor is still in progress.
        return reelItem.itemType == ItemType.LIVE_REPLAY && reelViewModel.reel.isLive && reelItem.media.status != MediaStatus.POST_LIVE_POST_REQUEST_FAILED && !reelItem.media.status.isInProgress();
    }

    /**
     * With labels, each button gets labeledHorizontalPadding on both sides and its label is shown,
     * and the actions container also gets labeledBottomMargin as bottom padding; without labels,
     * all of these are 0 and the labels are GONE.
     */
    private static void setPaddingVisibility(ReelViewerToolbar reelViewerToolbar, boolean labelsVisible) {
        int labelVisibility;
        int horizontalPadding;
        int bottomMargin = 0;
        if (labelsVisible) {
            labelVisibility = 0;
        } else {
            labelVisibility = 8;
        }
        if (labelsVisible) {
            horizontalPadding = reelViewerToolbar.labeledHorizontalPadding;
        } else {
            horizontalPadding = 0;
        }
        if (labelsVisible) {
            bottomMargin = reelViewerToolbar.labeledBottomMargin;
        }
        // Stub views are padded only once inflated; rootView is checked through imageView, which
        // is always set together with it.
        if (reelViewerToolbar.imageView != null) {
            reelViewerToolbar.rootView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        }
        reelViewerToolbar.actionButton.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        reelViewerToolbar.actionButtonLabel.setVisibility(labelVisibility);
        if (reelViewerToolbar.optionsView != null) {
            reelViewerToolbar.optionsView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            reelViewerToolbar.hintView.setVisibility(labelVisibility);
        }
        if (reelViewerToolbar.tertiaryView != null) {
            reelViewerToolbar.tertiaryView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            reelViewerToolbar.subtitleView.setVisibility(labelVisibility);
        }
        if (reelViewerToolbar.menuView != null) {
            reelViewerToolbar.menuView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            reelViewerToolbar.footerView.setVisibility(labelVisibility);
        }
        // The menu button is padded on its left side only.
        reelViewerToolbar.toolbarMenuButton.setPadding(horizontalPadding, 0, 0, 0);
        reelViewerToolbar.toolbarMenuButtonLabel.setVisibility(labelVisibility);
        reelViewerToolbar.toolbarActionsContainer.setPadding(horizontalPadding, 0, horizontalPadding, bottomMargin);
    }

    private static boolean shouldShowViewers(ReelViewModel reelViewModel, ReelItem reelItem) {
        // True for a MEDIA item in a live reel when the highlights or facepile experiment is on,
        // or for any item that isLiveReplayReady accepts.
        return (reelItem.itemType == ItemType.MEDIA && reelViewModel.reel.isLive && (AccessExperiments.highlightsButtonEnabled.getValue().booleanValue() || AccessExperiments.viewersFacepileEnabled.getValue().booleanValue())) || isLiveReplayReady(reelViewModel, reelItem);
    }

    private static void setTextGravity(ReelViewerToolbar reelViewerToolbar, boolean centered) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) reelViewerToolbar.toolbarText.getLayoutParams();
        // 81 is Gravity.BOTTOM | CENTER_HORIZONTAL; 19 is Gravity.CENTER_VERTICAL | LEFT.
        layoutParams.gravity = centered ? 81 : 19;
        reelViewerToolbar.toolbarText.setLayoutParams(layoutParams);
        if (centered) {
            // Centered text needs its container to fill the row (-1 is MATCH_PARENT); otherwise
            // the container wraps its content (-2).
            reelViewerToolbar.toolbarTextContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        } else {
            reelViewerToolbar.toolbarTextContainer.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        }
    }
}
