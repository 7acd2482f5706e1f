/*
 * Looks up the notification row's title, subtitle, badge icon and count badge once per inflated
 * view; the GB calls on the root and on the count badge run only here, at creation, not on each
 * bind.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;

public final class StickyNotificationViewHolder {
    final View root;
    final TextView title;
    final TextView subtitle;
    final ImageView badgeIcon;
    final TextView countBadge;

    public StickyNotificationViewHolder(View root) {
        this.root = root;
        GB.paintNotificationsBg(root);
        GB.paintNotificationsDivider(root);
        title = (TextView) root.findViewById(R.id.title);
        this.subtitle = (TextView) root.findViewById(R.id.subtitle);
        this.badgeIcon = (ImageView) root.findViewById(R.id.notification_badge_icon);
        this.countBadge = (TextView) root.findViewById(R.id.count_badge);
        GB.setNotificationsTitleColor(this.countBadge);
    }
}
