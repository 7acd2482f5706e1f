package com.dalnera.business.insights;

import android.app.Dialog;
import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.HiddenItemState;
import com.bririnix.feed.ui.visibility.HideReason;
import com.bririnix.feed.ui.visibility.HideReasonListener;

/**
 * The options of a business card's menu in the feed: hide the card, or say that the account is not
 * a business. The option picked goes to {@link #callback} as the reason the card is hidden.
 */
public final class AdDialogBuilder {
    private static final HideReason[] REASONS = {HideReason.CLICKED_HIDE, HideReason.NOT_BUSINESS};
    private static final int[] LABELS = {R.string.hide_post_from_feed, R.string.not_business_netego};

    public final Context context;
    public final FeedItem item;
    public final HiddenItemState state;
    /** Told the reason picked; it records it on the card and redraws the feed. */
    public HideReasonListener callback;
    /** The dialog showing the options, closed when one is picked. */
    public Dialog dialog;

    public AdDialogBuilder(Context context, FeedItem item, HiddenItemState state) {
        this.context = context;
        this.item = item;
        this.state = state;
    }

    /** The labels of the options, in the order of their reasons. */
    public CharSequence[] getOptions() {
        CharSequence[] options = new CharSequence[LABELS.length];
        for (int i = 0; i < LABELS.length; i++) {
            options[i] = this.context.getString(LABELS[i]);
        }
        return options;
    }

    /** The reason of the option at {@code which}. */
    public HideReason getReason(int which) {
        return REASONS[which];
    }
}
