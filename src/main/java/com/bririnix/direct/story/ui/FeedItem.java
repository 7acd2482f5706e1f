/*
 * Shows action rows in a RecyclerView: each HashtagClickListener in the public items list becomes
 * one direct_action_row with its title, time stamp, status and optional avatar, plus a click
 * listener bound to that item. getItemCount and onBindViewHolder read items directly, so a change
 * to the list reaches the screen only once the RecyclerView is notified.
 */
package com.bririnix.direct.story.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.visual.VisualDelegate;

import java.util.ArrayList;
import java.util.List;

public final class FeedItem extends RecyclerView.Adapter {
    public final List<HashtagClickListener> items = new ArrayList();
    private final VisualDelegate delegate;

    public FeedItem(VisualDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, and the parent is
        // still passed so the layout's params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.direct_action_row, parent, false);
        return new ActionRowViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ActionRowViewHolder holder = (ActionRowViewHolder) viewHolder;
        HashtagClickListener item = this.items.get(position);
        holder.name.setText(item.title);
        holder.timeStamp.setText(item.timestamp);
        holder.status.setText(item.status);
        // A null avatarUrl skips setUrl and hides the avatar, so a recycled row shows no stale image.
        if (item.avatarUrl != null) {
            holder.avatar.setUrl(item.avatarUrl);
            holder.avatar.setVisibility(View.VISIBLE);
        } else {
            holder.avatar.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on each bind, so a recycled row clicks through to the item it
        // shows now.
        holder.itemView.setOnClickListener(new ActionRowClickListener(this, item));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
