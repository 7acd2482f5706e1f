package com.bririnix.feed.fbinvite;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.model.InviteFromFbItem;
import com.bririnix.feed.units.FeedUnitRowPresenter;

/**
 * Draws the main feed's invite-from-Facebook card (INVITE_FROM_FB and the two Facebook upsell
 * rows): the title and subtitle the server gave, and "Not now", which hands the card to the
 * feed's row listener to hide it.
 */
public final class InviteFromFbPresenter extends FeedUnitRowPresenter<Object, Object> {
    /** The feed's row listener; set when the feed binds its rows. */
    public FeedRowListener callbackDelegate;

    public InviteFromFbPresenter(Context context) {
        super(context);
    }

    @Override
    protected void bind(View view, TextView action, Object model, Object extra) {
        final InviteFromFbItem item = (InviteFromFbItem) model;
        bindUnit(view, true, item.title, item.subtitle);
        action.setVisibility(this.callbackDelegate != null ? View.VISIBLE : View.GONE);
        action.setText(R.string.not_now);
        action.setOnClickListener(v -> this.callbackDelegate.onItemDismissed(item));
    }
}
