/*
 * Builds and binds the row of like, comment, share and save buttons under a feed item, plus
 * optional positive and negative feedback buttons. createView inflates the row once and keeps its
 * views in a UfiViewHolder set as the row's tag. bind is then called for each item the row shows
 * and must receive that holder. bind moves the button links from the previously bound view state
 * to the new one and chooses which buttons each item shows. It sets their selected state from the
 * like and save stores and installs fresh click listeners that call this binder's listener. Taps
 * on gated, non-sensitive items go to onItemToggled.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaGatingType;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaArchiveStatus;
import com.dalnera.ui.animation.ButtonAnimatorListener;
import com.dalnera.ui.widget.bouncyufibutton.IgBouncyUfiButtonImageView;
import com.bririnix.store.LikeStore;
import com.bririnix.store.SaveStore;

/**
 * Bar of UFI buttons under a {@link FeedItem}'s media.
 */
public final class UfiBarBinder {
    private final Context context;
    /**
     * Every click listener bind creates reaches the callbacks through this field;
     * SaveTouchListener gets it passed in.
     */
    final UfiListener listener;

    /**
     * Read once from the experiment at construction. When true, the feedback stubs stay uninflated
     * until a bind with feedback enabled needs them. When false, createView inflates them at once.
     */
    private final boolean likeEnabled;

    public UfiBarBinder(Context context, UfiListener listener_one) {
        this.context = context;
        this.listener = listener_one;
        this.likeEnabled = AccessExperiments.exploreFeedbackViewStubsEnabled.getValue().booleanValue();
    }

    /**
     * Inflates without attaching to parent, fills a new holder and stores it as the row's tag,
     * where callers fetch it for bind. The carousel indicator is only wrapped around its stub
     * here.
     */
    public final View createView(Context context, ViewGroup parent) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.row_feed_media_ufi_bar_bold, parent, false);
	    GB.BGBarShareMain(rowView);
        UfiViewHolder ufiHolder = new UfiViewHolder();
        ufiHolder.rowView = rowView;
        ufiHolder.likeButton = (IgBouncyUfiButtonImageView) rowView.findViewById(R.id.row_feed_button_like);
        ufiHolder.commentButton = (ColorFilterAlphaImageView) rowView.findViewById(R.id.row_feed_button_comment);
        ufiHolder.shareButton = (ColorFilterAlphaImageView) rowView.findViewById(R.id.row_feed_button_share);
        ufiHolder.saveButton = (IgBouncyUfiButtonImageView) rowView.findViewById(R.id.row_feed_button_save);
        ufiHolder.negativeStub = (ViewStub) rowView.findViewById(R.id.explore_in_feed_feedback_negative_stub);
        ufiHolder.positiveStub = (ViewStub) rowView.findViewById(R.id.explore_in_feed_feedback_positive_stub);
        if (!likeEnabled) {
            inflateFeedbackStubs(ufiHolder);
        }
        ufiHolder.carouselIndicator = new CarouselPageIndicatorHolder((ViewStub) rowView.findViewById(R.id.row_feed_carousel_indicator_stub));
        rowView.setTag(ufiHolder);
        return rowView;
    }

    /**
     * Inflates both stubs together, so a non-null positiveFeedbackView means negativeFeedbackView
     * is set too, and bind relies on that. A ViewStub can be inflated once, so callers must not
     * repeat this on one holder.
     */
    private static void inflateFeedbackStubs(UfiViewHolder ufiHolder) {
        ufiHolder.negativeFeedbackView = (IgImageView) ufiHolder.negativeStub.inflate();
        ufiHolder.positiveFeedbackView = (IgImageView) ufiHolder.positiveStub.inflate();
    }

    public final void bind(LikeStore likeStore, SaveStore saveStore, FeedItem item, FeedItemViewState presenter, int position, UfiViewHolder ufiHolder, boolean enableFeedback) {
        boolean isFiltered;
        // When the holder was last bound to a different view state, that state drops its like and
        // save button links, but only if they still point at this holder's buttons, so links it
        // now holds to another row are kept.
        if (!(ufiHolder.boundPresenter == null || ufiHolder.boundPresenter == presenter)) {
            FeedItemViewState oldPresenter = ufiHolder.boundPresenter;
            IgBouncyUfiButtonImageView likeButton = ufiHolder.likeButton;
            if (!(oldPresenter.buttonRef == null || oldPresenter.buttonRef.get() != likeButton)) {
                oldPresenter.setButtonBinding(null);
            }
            IgBouncyUfiButtonImageView saveButton = ufiHolder.saveButton;
            if (!(oldPresenter.buttonAnimatorRef == null || oldPresenter.buttonAnimatorRef.get() != saveButton)) {
                oldPresenter.setButtonAnimatorListener((ButtonAnimatorListener) null);
            }
        }
        ufiHolder.item = item;
        ufiHolder.boundPresenter = presenter;
        // isFiltered becomes each listener's compact flag. For example, active gating of type
        // SENSITIVE gives false, so that item's taps reach the normal handlers.
        if (item.isGatingActive() && item.gatingInfo.type != MediaGatingType.SENSITIVE) {
            isFiltered = true;
        } else {
            isFiltered = false;
        }
        // Reset scale and alpha, which a recycled row may still carry from its previous item.
        IgBouncyUfiButtonImageView likeButton2 = ufiHolder.likeButton;
        likeButton2.setScaleX(1.0f);
        likeButton2.setScaleY(1.0f);
        likeButton2.setAlpha(1.0f);
        // Only unfiltered items link the like button to the view state and take their selected
        // flag from the like store.
        if (!isFiltered) {
            presenter.setButtonBinding(ufiHolder.likeButton);
            ufiHolder.likeButton.setSelected(likeStore.isLiked(item));
        }
        // The description follows the like store even for filtered items, where the selected flag
        // was not set.
        ufiHolder.likeButton.setContentDescription(likeStore.isLiked(item) ? this.context.getString(R.string.liked) : this.context.getString(R.string.like));
        ufiHolder.likeButton.setOnClickListener(new LikeClickListener(this, isFiltered, item, presenter, position));
        // With comments hidden the button is GONE, so the listener left from an earlier bind
        // cannot be tapped.
        if (!item.commentsHidden) {
            ufiHolder.commentButton.setVisibility(View.VISIBLE);
            ufiHolder.commentButton.setOnClickListener(new CommentClickListener(this, isFiltered, item, presenter, position, ufiHolder));
        } else {
            ufiHolder.commentButton.setVisibility(View.GONE);
        }
        boolean isShareAllowed;
        if ((item.sponsorInfo != null && !item.sponsorInfo.hasCta) || item.shareAllowed()) {
            isShareAllowed = false;
        } else {
            MediaArchiveStatus mediaArchiveStatus;
            // A null archive status counts as DEFAULT; only ARCHIVED items depend on the sharing
            // experiment, and all others may share.
            if (item.archiveStatus != null) {
                mediaArchiveStatus = item.archiveStatus;
            } else {
                mediaArchiveStatus = MediaArchiveStatus.DEFAULT;
            }
            if (mediaArchiveStatus == MediaArchiveStatus.ARCHIVED) {
                isShareAllowed = AccessExperiments.archivedPostsSharingEnabled.getValue().booleanValue();
            } else {
                isShareAllowed = true;
            }
        }
        if (isShareAllowed) {
            ufiHolder.shareButton.setVisibility(View.VISIBLE);
            ufiHolder.shareButton.setOnClickListener(new ShareClickListener(this, isFiltered, item, presenter, position));
        } else {
            ufiHolder.shareButton.setVisibility(View.GONE);
        }
        CarouselPageIndicatorBinder.bindPageIndicator(ufiHolder.carouselIndicator, item, presenter);
        boolean showSave;
        // Save shows only for savable items that are not ARCHIVED, with a null archive status
        // treated as DEFAULT.
        if (item.canSave) {
            MediaArchiveStatus mediaArchiveStatus2;
            if (item.archiveStatus != null) {
                mediaArchiveStatus2 = item.archiveStatus;
            } else {
                mediaArchiveStatus2 = MediaArchiveStatus.DEFAULT;
            }
            if (mediaArchiveStatus2 != MediaArchiveStatus.ARCHIVED) {
                showSave = true;
            } else {
                showSave = false;
            }
        } else {
            showSave = false;
        }
        if (showSave) {
            IgBouncyUfiButtonImageView saveButton2 = ufiHolder.saveButton;
            saveButton2.setScaleX(1.0f);
            saveButton2.setScaleY(1.0f);
            saveButton2.setAlpha(1.0f);
            // Link the save button to the new view state, matching the unlink done for the old
            // state at the top of bind.
            presenter.setButtonAnimatorListener(ufiHolder.saveButton);
            ufiHolder.saveButton.setVisibility(View.VISIBLE);
            ufiHolder.saveButton.setSelected(saveStore.isSaved(item));
            ufiHolder.saveButton.setContentDescription(saveStore.isSaved(item) ? this.context.getString(R.string.remove_from_saves) : this.context.getString(R.string.save));
            ufiHolder.saveButton.setOnClickListener(new SaveClickListener(this, isFiltered, item, presenter, position));
            // Long-press and row touch handling are set only for items without active gating. For
            // gated items both are cleared, so a recycled row drops the handlers of its previous
            // item.
            if (!item.isGatingActive()) {
                ufiHolder.saveButton.setOnLongClickListener(new SaveLongClickListener(this, item, presenter, position));
                // The touch listener sits on the whole row and checks the touch's x against the
                // save button's edges itself.
                ufiHolder.rowView.setOnTouchListener(new SaveTouchListener(ufiHolder, item, presenter, position, this.listener));
            } else {
                ufiHolder.saveButton.setOnLongClickListener(null);
                ufiHolder.rowView.setOnTouchListener(null);
            }
        } else {
            DisplayUtil.hide(ufiHolder.saveButton);
        }
        // With feedback on, inflate the stubs if createView did not, show both buttons and attach
        // fresh listeners. Then set their activated flags from item.feedbackState, which the
        // listeners read back as the toggle direction.
        if (enableFeedback) {
            if (ufiHolder.positiveFeedbackView == null) {
                inflateFeedbackStubs(ufiHolder);
            }
            ufiHolder.positiveFeedbackView.setVisibility(View.VISIBLE);
            ufiHolder.positiveFeedbackView.setOnClickListener(new PositiveFeedbackClickListener(this, ufiHolder, item, presenter));
            ufiHolder.negativeFeedbackView.setVisibility(View.VISIBLE);
            ufiHolder.negativeFeedbackView.setOnClickListener(new NegativeFeedbackClickListener(this, ufiHolder, item, presenter));
            // The state minus one indexes the switch map. NONE maps to case 1 and clears both
            // buttons; POSITIVE (2) and NEGATIVE (3) each activate only their own button. A value
            // the map leaves at 0 reaches default and keeps the previous flags.
            switch (FeedbackStateSwitchMap.cases[item.feedbackState - 1]) {
                case 1:
                    ufiHolder.positiveFeedbackView.setActivated(false);
                    ufiHolder.negativeFeedbackView.setActivated(false);
                    break;
                case 2:
                    ufiHolder.positiveFeedbackView.setActivated(true);
                    ufiHolder.negativeFeedbackView.setActivated(false);
                    break;
                case 3:
                    ufiHolder.negativeFeedbackView.setActivated(true);
                    ufiHolder.positiveFeedbackView.setActivated(false);
                    break;
                default:
                    break;
            }
        } else if (ufiHolder.positiveFeedbackView != null) {
            ufiHolder.positiveFeedbackView.setVisibility(View.GONE);
            ufiHolder.negativeFeedbackView.setVisibility(View.GONE);
        }
    }
}
