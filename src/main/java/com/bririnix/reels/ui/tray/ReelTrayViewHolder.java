/*
 * The RecyclerView holder for one cell of the horizontal tray. It looks up the outer container,
 * the avatar container and the badge label, and it wraps the name views in a ReelUsernameHolder.
 * ReelTrayBinder writes reelId and finishes and clears viewTracker on each bind.
 */
package com.bririnix.reels.ui.tray;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.reels.prefetch.ReelAvatarBinder;

public final class ReelTrayViewHolder extends ViewHolder {
    final LinearLayout container;
    public String reelId;
    public final View avatarContainer;
    public final View badgeLabel;
    public final ReelUsernameHolder usernameHolder;
    /**
     * A load tracker that ReelTrayBinder finishes with SCROLL_TRAY and sets to null on the next
     * bind.
     */
    public ReelAvatarBinder viewTracker;

    public ReelTrayViewHolder(View view) {
        super(view);
        this.container = (LinearLayout) view.findViewById(R.id.outer_container);

        this.avatarContainer = view.findViewById(R.id.avatar_container);
        this.badgeLabel = view.findViewById(R.id.badge_label);
        this.usernameHolder = new ReelUsernameHolder(view);
    }
}
