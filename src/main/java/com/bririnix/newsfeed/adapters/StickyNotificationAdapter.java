/*
 * Section adapter for the sticky notification row. getView inflates the row once and keeps a
 * StickyNotificationViewHolder in its tag. On every bind it derives a SponsorAction from the
 * StickyNotificationItem and lets that action supply the icon, title and subtitle, while the click
 * listener receives the same action. The count badge is shown only for a nonzero count. Every item
 * maps to view type 0, matching getViewTypeCount.
 */
package com.bririnix.newsfeed.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.newsfeed.model.StickyNotificationItem;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class StickyNotificationAdapter extends SectionAdapterBase {
    private final Context context;
    /**
     * Package-visible because SponsorClickListener reads the presenter from it to reach the
     * fragment manager and the session.
     */
    final FeedReminderPresenter listener;

    public StickyNotificationAdapter(Context context, FeedReminderPresenter listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object positionMemento) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.sticky_notification, parent, false);
            convertView.setTag(new StickyNotificationViewHolder(convertView));
        }

        StickyNotificationViewHolder holder = (StickyNotificationViewHolder) convertView.getTag();


        StickyNotificationItem mainItem = (StickyNotificationItem) item;
        // One action per bind drives both the click behaviour and the displayed content, so the
        // row's content and its tap come from the same action.
        SponsorAction action = SponsorAction.fromItem(mainItem);
        holder.root.setOnClickListener(new SponsorClickListener(this, action));

        ImageView notificationBadge = holder.badgeIcon;
        Drawable iconDrawable = action.getIcon(this.context);
        GB.tintNotificationsIcon(notificationBadge, iconDrawable);
        notificationBadge.setImageDrawable(iconDrawable);


        holder.title.setText(action.getTitle(this.context));
        GB.setNotificationsTitleColor(holder.title);

        // A zero count hides the badge entirely; any other value, such as 3, is shown as the text
        // "3". Visibility is set in both branches because a recycled row may carry the previous
        // state.
        if (mainItem.getCount() == 0) {
            holder.countBadge.setVisibility(View.GONE);
        } else {
            holder.countBadge.setVisibility(View.VISIBLE);
            holder.countBadge.setText(String.valueOf(mainItem.getCount()));
        }

        action.bindSubtitle(holder.subtitle, mainItem);

        return convertView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition target, Object item, Object positionMemento) {
        target.setPosition(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
