/*
 * Renders a single reminder row for a section list: getView inflates the layout once, caches its
 * views in a BusinessConversionReminderViewHolder kept as the view's tag, then on every bind
 * attaches new click listeners that hold this adapter and fills in the message and the user's
 * avatar. buildViewTypes and getViewTypeCount agree that every item uses view type 0.
 */
package com.bririnix.newsfeed.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.newsfeed.model.BusinessConversionReminder;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.user.account.User;

public final class BusinessConversionReminderAdapter extends SectionAdapterBase {
    private final Context context;
    final FeedReminderPresenter listener;
    private final User user;

    public BusinessConversionReminderAdapter(Context context, User user, FeedReminderPresenter listener) {
        this.context = context;
        this.listener = listener;
        this.user = user;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object positionMemento) {
        // A recycled row already carries its holder in the tag, so inflation and view lookup
        // happen only when no view is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.business_conversion_reminder, parent, false);
            convertView.setTag(new BusinessConversionReminderViewHolder(convertView));
        }

        BusinessConversionReminderViewHolder holder = (BusinessConversionReminderViewHolder) convertView.getTag();

        BusinessConversionReminder mainItem = (BusinessConversionReminder) item;
        holder.root.setOnClickListener(new ActivityFeedClickListener(this));
        holder.crossButton.setOnClickListener(new ReminderCancelClickListener(this));
        holder.message.setText(mainItem.message);

        // With a null user, the avatar keeps whatever URL the inflated or recycled view already
        // has.
        if (this.user != null) {
            holder.avatar.setUrl(this.user.profilePicUrl);
        }

        return convertView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition target, Object item, Object positionMemento) {
        // Always type 0, matching the single type reported by getViewTypeCount.
        target.setPosition(0);
    }

}
