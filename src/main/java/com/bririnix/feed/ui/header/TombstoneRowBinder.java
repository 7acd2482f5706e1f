/*
 * Fills the tombstone row shown in place of a hidden, reported or surveyed feed entry. createView
 * inflates the row and tags it with a TombstoneViewHolder; bind then dispatches on the item kind,
 * which is a feed item (laid out, then branched on holder type and view mode), survey data, an ad,
 * an action item or a netego item, and each kind comes with its own state class. Most branches
 * start from bindTitle and then either reset the holder when the state marks the flow finished or
 * show an option list whose click listeners carry the binder, item, state and holder. Undo is
 * wired through setUndoListener to a restore listener, and the holder keeps the item and state so
 * its listeners can use them.
 */
package com.bririnix.feed.ui.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.genericsurvey.model.question.SurveyOption;
import com.bririnix.feed.model.ActionItem;
import com.bririnix.feed.model.AdItem;
import com.bririnix.feed.model.FeedItemUtil;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.ui.visibility.FeedItemFlags;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.HiddenItemState;
import com.bririnix.feed.ui.visibility.HideReason;
import com.bririnix.feed.ui.visibility.ReportReason;
import com.bririnix.feed.ui.visibility.SurveyLoadState;
import com.bririnix.feed.ui.visibility.ToolTipState;
import com.dalnera.user.account.PrivacyStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class TombstoneRowBinder {
    /**
     * Copied onto the holder on every feed-item bind, so the holder's listeners reach these
     * callbacks.
     */
    final TombstoneCallbacks callbacks;
    /**
     * When true, feed-item rows fill their parent and pad their text by 27% of the screen height,
     * instead of sizing the image to the item's aspect ratio.
     */
    private final boolean fullBleed;

    /**
     * Defaults to the aspect-ratio layout, not full bleed.
     */
    public TombstoneRowBinder(TombstoneCallbacks callbacks) {
        this.callbacks = callbacks;
        this.fullBleed = false;
    }

    public TombstoneRowBinder(TombstoneCallbacks callbacks, boolean fullBleed) {
        this.callbacks = callbacks;
        this.fullBleed = fullBleed;
    }

    /**
     * The row is inflated without attaching it to viewGroup, as list adapters need; i goes to the
     * holder's constructor, and bind later branches on the holder's type, where 0 and 1 are
     * handled for feed items.
     */
    public static View createView(Context context, ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.row_feed_tombstone, viewGroup, false);
        inflate.setTag(new TombstoneViewHolder(inflate, i));
        return inflate;
    }

    /** The name the feed adapters create tombstone rows by: createView. */
    public static View inflate3(Context context, ViewGroup viewGroup, int i) {
        return createView(context, viewGroup, i);
    }

    /**
     * item is the row item and state its state. An item of none of the five kinds only gets its keyed tag
     * set.
     */
    /** Same as bind: the brand poll's tombstone row. */
    public final void bindView(View view, Object item, Object state) {
        bind(view, item, state);
    }

    /**
     * Relies on createView having set the holder as the view's plain tag; the cast fails for a
     * view made any other way.
     */
    public final void bind(View view, Object item, Object state) {
        int height;
        // The item is stored under its own key before any branch runs, so even a kind with no
        // branch keeps it.
        view.setTag(R.id.row_tombstone_item, item);
        TombstoneViewHolder tombstoneViewHolder = (TombstoneViewHolder) view.getTag();
        // A non-null result takes the feed-item branch ahead of every instanceof check below; a
        // null result falls through to those checks.
        FeedItem feedItem = FeedItemUtil.asFeedItem(item);
        ViewGroup.LayoutParams layoutParams;
        if (feedItem != null) {
            FeedItemViewState feedItemViewState = (FeedItemViewState) state;
            // Only a change to a different state unregisters the holder from the old one;
            // rebinding the same state leaves its registration alone.
            if (!(tombstoneViewHolder.viewState == null || tombstoneViewHolder.viewState == feedItemViewState)) {
                tombstoneViewHolder.viewState.removeListener(tombstoneViewHolder);
            }
            tombstoneViewHolder.feedItem = feedItem;
            tombstoneViewHolder.viewState = feedItemViewState;
            tombstoneViewHolder.callbacks = this.callbacks;
            tombstoneViewHolder.fullBleed = this.fullBleed;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) view.getContext().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
            if (tombstoneViewHolder.fullBleed) {
                layoutParams = tombstoneViewHolder.imageContainer.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                tombstoneViewHolder.imageContainer.setLayoutParams(layoutParams);
                layoutParams = tombstoneViewHolder.imageView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                tombstoneViewHolder.imageView.setLayoutParams(layoutParams);
                // Full bleed moves the top view down and the subtitle's content up by 27% of
                // screen height each; a 2000 px tall screen gives 540 px on each.
                tombstoneViewHolder.topView.setPadding(0, (int) (((double) displayMetrics.heightPixels) * 0.27d), 0, 0);
                tombstoneViewHolder.subtitleText.setPadding(0, 0, 0, (int) (((double) displayMetrics.heightPixels) * 0.27d));
            } else if (tombstoneViewHolder.type == 0) {
                // Type 0 without full bleed makes the image as wide as the screen and as tall as
                // width over aspect ratio, e.g. 1080 px and ratio 0.8 give 1350 px; type 1 keeps
                // the layout's sizes.
                height = (int) (displayMetrics.widthPixels / feedItem.getAspectRatio());
                layoutParams = tombstoneViewHolder.imageContainer.getLayoutParams();
                layoutParams.width = displayMetrics.widthPixels;
                layoutParams.height = height;
                tombstoneViewHolder.imageContainer.setLayoutParams(layoutParams);
                layoutParams = tombstoneViewHolder.imageView.getLayoutParams();
                layoutParams.width = displayMetrics.widthPixels;
                layoutParams.height = height;
                tombstoneViewHolder.imageView.setLayoutParams(layoutParams);
            }
            switch (tombstoneViewHolder.type) {
                case 0:
                    // Each view mode starts from the holder's reset visibility, so nothing set by
                    // an earlier bind of a recycled row carries over.
                    tombstoneViewHolder.resetVisibility();
                    // viewMode is 1-based into ViewModeSwitchMap; any value that maps outside
                    // cases 1 to 5 gets the default report-thanks layout.
                    switch (ViewModeSwitchMap.indices[feedItemViewState.viewMode - 1]) {
                        case 1:
                            tombstoneViewHolder.subtitleText.setVisibility(View.VISIBLE);
                            tombstoneViewHolder.subtitleText.setText(R.string.main_feed_hide_post_msg);
                            tombstoneViewHolder.undoButton.setText(R.string.tombstone_undo);
                            setUndoVisibility(tombstoneViewHolder, 8);
                            setUndoListener(tombstoneViewHolder, feedItem, feedItemViewState);
                            // The title is hidden after setUndoVisibility, which makes it visible,
                            // so swapping these two calls would show it.
                            tombstoneViewHolder.titleText.setVisibility(View.GONE);
                            return;
                        case 2:
                            tombstoneViewHolder.titleText.setVisibility(View.VISIBLE);
                            TextView textView = tombstoneViewHolder.titleText;
                            textView.setText(textView.getResources().getString(R.string.main_feed_unfollow_from_post_title, feedItem.getUser().username));
                            tombstoneViewHolder.subtitleText.setText(R.string.main_feed_unfollow_from_post_msg);
                            tombstoneViewHolder.undoButton.setText(R.string.tombstone_undo);
                            setUndoVisibility(tombstoneViewHolder, 8);
                            // A private account's row gets no undo: controls and undo button are
                            // hidden and no restore listener is attached.
                            if (feedItem.getUser().privacyStatus == PrivacyStatus.PrivacyStatusPrivate) {
                                setControlsVisibility(tombstoneViewHolder, 8);
                                return;
                            } else {
                                setUndoListener(tombstoneViewHolder, feedItem, feedItemViewState);
                                return;
                            }
                        case 3:
                            tombstoneViewHolder.titleText.setVisibility(View.VISIBLE);
                            textView = tombstoneViewHolder.titleText;
                            textView.setText(textView.getResources().getString(R.string.main_feed_hide_recommended_post_msg, feedItem.getUser().username));
                            tombstoneViewHolder.subtitleText.setVisibility(View.GONE);
                            tombstoneViewHolder.undoButton.setText(R.string.tombstone_undo);
                            setUndoVisibility(tombstoneViewHolder, 8);
                            setUndoListener(tombstoneViewHolder, feedItem, feedItemViewState);
                            return;
                        case 4:
                            // Only this mode registers the holder on its state, so it alone gets
                            // later state changes for this row.
                            tombstoneViewHolder.viewState.addListener(tombstoneViewHolder);
                            tombstoneViewHolder.subtitleText.setText(R.string.see_fewer_posts_like_this_tombstone_feedback);
                            tombstoneViewHolder.undoButton.setText(R.string.tombstone_undo);
                            setUndoVisibility(tombstoneViewHolder, 8);
                            // As in the first mode, the title is hidden only after
                            // setUndoVisibility has shown it.
                            tombstoneViewHolder.titleText.setVisibility(View.GONE);
                            setUndoListener(tombstoneViewHolder, feedItem, feedItemViewState);
                            return;
                        case 5:
                            tombstoneViewHolder.titleText.setVisibility(View.VISIBLE);
                            tombstoneViewHolder.titleText.setText(R.string.tombstone_feedback_title);
                            tombstoneViewHolder.subtitleText.setVisibility(View.VISIBLE);
                            tombstoneViewHolder.subtitleText.setText(R.string.tombstone_fewer_hashtags);
                            setUndoVisibility(tombstoneViewHolder, 8);
                            // The hashtag feedback mode offers no undo, so controls and the undo
                            // button stay hidden.
                            setControlsVisibility(tombstoneViewHolder, 8);
                            return;
                        default:
                            tombstoneViewHolder.titleText.setVisibility(View.VISIBLE);
                            tombstoneViewHolder.titleText.setText(R.string.tombstone_report_thanks);
                            tombstoneViewHolder.subtitleText.setText(R.string.tombstone_report_feedback);
                            // The report layout labels the undo button with the show-post text but
                            // wires the same restore listener as the other modes.
                            tombstoneViewHolder.undoButton.setText(R.string.tombstone_show_post);
                            setUndoVisibility(tombstoneViewHolder, 8);
                            setUndoListener(tombstoneViewHolder, feedItem, feedItemViewState);
                            return;
                    }
                // Every path of case 0 returns, so it never falls through into case 1.
                case 1:
                    bindTitle(tombstoneViewHolder, true);
                    // A COLLAPSED state gets only the reset layout, with no options.
                    if (feedItemViewState.viewMode == FeedItemFlags.COLLAPSED) {
                        tombstoneViewHolder.resetVisibility();
                        return;
                    }
                    tombstoneViewHolder.showOptions();
                    // optionViews.get(i) relies on setOptionCount having provided at least as many
                    // option views as there are options.
                    tombstoneViewHolder.setOptionCount(feedItem.getOptions().size());
                    for (int i = 0; i < feedItem.getOptions().size(); i++) {
                        tombstoneViewHolder.optionViews.get(i).setText(((SurveyOption) feedItem.getOptions().get(i)).text);
                        // Each listener gets its option's position i, so a click tells which
                        // answer was picked.
                        tombstoneViewHolder.optionViews.get(i).setOnClickListener(new FeedItemOptionClickListener(this, feedItem, i, feedItemViewState, tombstoneViewHolder));
                    }
                    hideActions(tombstoneViewHolder);
                    return;
                default:
                    // Any holder type other than 0 or 1 fails here for feed items.
                    throw new UnsupportedOperationException("Unsupported tombstone type");
            }
        } else if (item instanceof SurveyData) {
            SurveyData surveyData = (SurveyData) item;
            ToolTipState toolTipState = (ToolTipState) state;
            bindTitle(tombstoneViewHolder, false);
            // Survey data in DONE mode gets only the reset layout; any other mode lists its
            // options.
            if (toolTipState.mode == SurveyLoadState.DONE) {
                tombstoneViewHolder.resetVisibility();
                return;
            }
            tombstoneViewHolder.showOptions();
            tombstoneViewHolder.setOptionCount(surveyData.options.size());
            for (int optionIndex = 0; optionIndex < surveyData.options.size(); optionIndex++) {
                tombstoneViewHolder.optionViews.get(optionIndex).setText(surveyData.options.get(optionIndex).text);
                // The option index is passed along so the listener can tell which survey answer
                // was chosen.
                tombstoneViewHolder.optionViews.get(optionIndex).setOnClickListener(new SurveyDataOptionClickListener(this, surveyData, optionIndex, toolTipState, tombstoneViewHolder));
            }
            hideActions(tombstoneViewHolder);
        } else if (item instanceof AdItem) {
            FeedItemViewState feedItemViewState = (FeedItemViewState) state;
            bindTitle(tombstoneViewHolder, true);
            // An ad whose state is SKIPPED shows only the reset layout; otherwise it offers the
            // report reasons.
            if (feedItemViewState.viewMode == FeedItemFlags.SKIPPED) {
                tombstoneViewHolder.resetVisibility();
                return;
            }
            tombstoneViewHolder.showOptions();
            // LinkedHashMap keeps insertion order, so the reasons come out as not relevant, too
            // often and inappropriate at positions 0, 1 and 2.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put(ReportReason.NOT_RELEVANT, Integer.valueOf(R.string.tombstone_ad4ad_reason_not_relevant));
            linkedHashMap.put(ReportReason.SEE_TOO_OFTEN, Integer.valueOf(R.string.tombstone_survey_reason_frequency));
            linkedHashMap.put(ReportReason.INAPPROPRIATE, Integer.valueOf(R.string.tombstone_survey_reason_inappropriate));
            List list = new ArrayList(linkedHashMap.keySet());
            tombstoneViewHolder.setOptionCount(list.size());
            for (ReportReason reportReason : (List<ReportReason>) list) {
                // Keys are unique, so indexOf gives each reason its own position and option view.
                int index = list.indexOf(reportReason);
                tombstoneViewHolder.optionViews.get(index).setText(((Integer) linkedHashMap.get(reportReason)).intValue());
                tombstoneViewHolder.optionViews.get(index).setOnClickListener(new SurveyReasonClickListener(this, feedItemViewState, tombstoneViewHolder));
            }
            hideActions(tombstoneViewHolder);
        } else if (item instanceof ActionItem) {
            // An action item gets a fixed thanks layout, with no options, controls or undo.
            hideActions(tombstoneViewHolder);
            setControlsVisibility(tombstoneViewHolder, 8);
            setUndoVisibility(tombstoneViewHolder, 8);
            tombstoneViewHolder.titleText.setText(R.string.tombstone_survey_thanks);
            tombstoneViewHolder.titleText.getPaint().setFakeBoldText(true);
            tombstoneViewHolder.subtitleText.setVisibility(View.VISIBLE);
            tombstoneViewHolder.subtitleText.setText(R.string.simple_action_thanks_feedback);
            // The image is shown at once here, with no fade.
            tombstoneViewHolder.imageView.setVisibility(View.VISIBLE);
        } else if (item instanceof NetegoFeedItem) {
            NetegoFeedItem netegoItem = (NetegoFeedItem) item;
            HiddenItemState hiddenItemState = (HiddenItemState) state;
            bindTitle(tombstoneViewHolder, false);
            // A FINISHED hide reason shows only the reset layout.
            if (hiddenItemState.hideReason == HideReason.FINISHED) {
                tombstoneViewHolder.resetVisibility();
                return;
            }
            tombstoneViewHolder.showOptions();
            // Two reasons in insertion order, NO_TIME at position 0 and NOT_BUSINESS at 1; each
            // listener receives its own reason.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put(HideReason.NO_TIME, Integer.valueOf(R.string.no_time));
            linkedHashMap.put(HideReason.NOT_BUSINESS, Integer.valueOf(R.string.not_business_netego));
            List list = new ArrayList(linkedHashMap.keySet());
            tombstoneViewHolder.setOptionCount(list.size());
            // Replaces the generic header text that bindTitle set with the netego title.
            tombstoneViewHolder.headerText.setText(R.string.tombstone_netego_title);
            for (HideReason hideReason : (List<HideReason>) list) {
                int index = list.indexOf(hideReason);
                tombstoneViewHolder.optionViews.get(index).setText(((Integer) linkedHashMap.get(hideReason)).intValue());
                tombstoneViewHolder.optionViews.get(index).setOnClickListener(new NetegoHideReasonClickListener(this, hideReason, netegoItem, hiddenItemState, tombstoneViewHolder));
            }
        }
    }

    // Fades the tombstone image in over 200 ms.
    static void fadeInImage(TombstoneViewHolder tombstoneViewHolder) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(200L).setInterpolator(new LinearInterpolator());
        // Alpha is zeroed before the view is made visible, so the image cannot appear at full
        // opacity before the first frame.
        tombstoneViewHolder.imageView.setAlpha(0.0f);
        tombstoneViewHolder.imageView.setVisibility(View.VISIBLE);
        // The update listener receives each animated value from 0 to 1; the other listener gets
        // the start and end events.
        animator.addUpdateListener(new ImageFadeUpdateListener(tombstoneViewHolder));
        animator.addListener(new ImageFadeListener(tombstoneViewHolder));
        animator.start();
    }

    /**
     * Gives the controls row and the undo button the same visibility; callers pass 8 (GONE) to
     * hide them or 0 (VISIBLE) to show them.
     */
    static void setControlsVisibility(TombstoneViewHolder tombstoneViewHolder, int i) {
        tombstoneViewHolder.controlsRow.setVisibility(i);
        tombstoneViewHolder.undoButton.setVisibility(i);
    }

    /**
     * This puts the shared title and thanks text in place and hides controls and undo. With showFeedback
     * false the subtitle is INVISIBLE (4), so it keeps its space in the layout.
     */
    public static void bindTitle(TombstoneViewHolder tombstoneViewHolder, boolean showFeedback) {
        tombstoneViewHolder.headerText.setText(R.string.tombstone_title);
        // Fake bold is set on the paint, so the text looks bold without a bold typeface.
        tombstoneViewHolder.headerText.getPaint().setFakeBoldText(true);
        setControlsVisibility(tombstoneViewHolder, 8);
        setUndoVisibility(tombstoneViewHolder, 8);
        tombstoneViewHolder.titleText.setText(R.string.tombstone_thanks);
        tombstoneViewHolder.titleText.getPaint().setFakeBoldText(true);
        if (showFeedback) {
            tombstoneViewHolder.subtitleText.setVisibility(View.VISIBLE);
            tombstoneViewHolder.subtitleText.setText(R.string.tombstone_feedback);
            return;
        }
        tombstoneViewHolder.subtitleText.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides both the action row and the actions group; each option-list layout calls it so that
     * only the options remain.
     */
    public static void hideActions(TombstoneViewHolder tombstoneViewHolder) {
        tombstoneViewHolder.actionRow.setVisibility(View.GONE);
        tombstoneViewHolder.actionsGroup.setVisibility(View.GONE);
    }

    /**
     * Hides the feedback and reason rows and makes the title visible; branches that need no title
     * must hide it after this call.
     */
    static void setUndoVisibility(TombstoneViewHolder tombstoneViewHolder, int i) {
        tombstoneViewHolder.feedbackRow.setVisibility(View.GONE);
        tombstoneViewHolder.reasonRow.setVisibility(View.GONE);
        tombstoneViewHolder.titleText.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the undo button bold, attaches a restore listener bound to this item, holder and
     * state, and then shows the controls and the undo button (0 is VISIBLE).
     */
    private static void setUndoListener(TombstoneViewHolder tombstoneViewHolder, FeedItem feedItem, FeedItemViewState feedItemViewState) {
        TextView button = tombstoneViewHolder.undoButton;
        button.getPaint().setFakeBoldText(true);
        button.setOnClickListener(new RestorePostClickListener(feedItem, tombstoneViewHolder, feedItemViewState));
        setControlsVisibility(tombstoneViewHolder, 0);
    }
}
