/*
 * Caches the views of one suggested-invite card, looked up once from the inflated card layout so
 * each bind in InviteCardAdapter sets them directly.
 */
package com.bririnix.feed.ad;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.user.follow.InviteButton;

public final class CardViewHolder extends ViewHolder {
    public final CircularImageView avatarView;
    /**
     * A plain View, since each bind only gives it a click listener or hides it, depending on the
     * dismiss experiment.
     */
    public final View dismissButton;
    public final InviteButton inviteButton;
    public final TextView nameView;

    public CardViewHolder(View view) {
        super(view);
        this.avatarView = (CircularImageView) view.findViewById(R.id.suggested_invite_card_image);
        this.nameView = (TextView) view.findViewById(R.id.suggested_invite_card_name);
        this.inviteButton = (InviteButton) view.findViewById(R.id.suggested_invite_card_invite_button);
        this.dismissButton = view.findViewById(R.id.dismiss_button);
    }
}
