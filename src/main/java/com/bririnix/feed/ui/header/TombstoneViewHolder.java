package com.bririnix.feed.ui.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemFlags;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Views of one tombstone row (row_feed_tombstone), the row left in place of a hidden post, an
 * answered survey or a dismissed unit. type is 0 for a hidden post and 1 for a survey row.
 */
public final class TombstoneViewHolder implements ViewStateListener {
    public final View rootView;
    public final int type;
    public final View topView;
    public final View imageContainer;
    public final ImageView imageView;
    public final TextView headerText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ViewGroup optionsGroup;
    public final View feedbackRow;
    public final View reasonRow;
    public final View actionsGroup;
    public final View actionRow;
    public final View controlsRow;
    public final TextView undoButton;
    /** The option rows in order; setOptionCount adds or hides rows to match. */
    public final List<TextView> optionViews = new ArrayList<>();
    public FeedItem feedItem;
    public FeedItemViewState viewState;
    public TombstoneCallbacks callbacks;
    public boolean fullBleed;

    public TombstoneViewHolder(View view, int type) {
        this.rootView = view;
        this.type = type;
        this.topView = view.findViewById(R.id.tombstone_top);
        this.imageContainer = view.findViewById(R.id.tombstone_image_container);
        this.imageView = (ImageView) view.findViewById(R.id.tombstone_image);
        this.headerText = (TextView) view.findViewById(R.id.tombstone_header);
        this.titleText = (TextView) view.findViewById(R.id.tombstone_title);
        this.subtitleText = (TextView) view.findViewById(R.id.tombstone_subtitle);
        this.optionsGroup = (ViewGroup) view.findViewById(R.id.tombstone_options);
        this.feedbackRow = view.findViewById(R.id.tombstone_feedback_row);
        this.reasonRow = view.findViewById(R.id.tombstone_reason_row);
        this.actionsGroup = view.findViewById(R.id.tombstone_actions);
        this.actionRow = view.findViewById(R.id.tombstone_action_row);
        this.controlsRow = view.findViewById(R.id.tombstone_controls);
        this.undoButton = (TextView) view.findViewById(R.id.tombstone_undo);
    }

    /** Back to the plain message: no options, no image, the texts shown. */
    public void resetVisibility() {
        this.optionsGroup.setVisibility(View.GONE);
        this.imageView.setVisibility(View.GONE);
        this.headerText.setVisibility(View.VISIBLE);
        this.titleText.setVisibility(View.VISIBLE);
    }

    /** Shows the option list in place of the image. */
    public void showOptions() {
        this.optionsGroup.setVisibility(View.VISIBLE);
        this.imageView.setVisibility(View.GONE);
    }

    /** Makes the first count option rows visible, adding rows as needed, and hides the others. */
    public void setOptionCount(int count) {
        while (this.optionViews.size() < count) {
            TextView option = new TextView(this.rootView.getContext());
            int padding = (int) (12 * this.rootView.getResources().getDisplayMetrics().density);
            option.setPadding(padding, padding, padding, padding);
            this.optionsGroup.addView(option);
            this.optionViews.add(option);
        }
        for (int i = 0; i < this.optionViews.size(); i++) {
            this.optionViews.get(i).setVisibility(i < count ? View.VISIBLE : View.GONE);
        }
    }

    /** Registered while a "see fewer" tombstone shows: once the post is back, the row lets go. */
    @Override
    public void onStateChanged(FeedItemViewState state, int change) {
        if (state.viewMode == FeedItemFlags.NONE) {
            state.removeListener(this);
            resetVisibility();
        }
    }
}
