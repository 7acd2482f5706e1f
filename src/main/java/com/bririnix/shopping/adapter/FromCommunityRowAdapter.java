/*
 * Binds one list of posts into a single section row. getView inflates and sets up the row only
 * once, keeps its views in a holder in the view's tag, and later binds reuse them. The inner
 * RelatedMediaAdapter is created on the first bind and afterwards refilled only when hasChanged
 * reports different posts. The see-all click and the post strip both report to the same
 * FeedProductActions given to the constructor.
 */
package com.bririnix.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.shopping.destination.FeedProductActions;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.ui.recyclerpager.ItemSpacingDecoration;

import java.util.List;

/**
 * Section adapter for the from-the-community row of the product page: a title, a "see all" button
 * for three posts or more, and a horizontal strip of other people's posts with the product.
 */
public final class FromCommunityRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final FeedProductActions listener;

    public FromCommunityRowAdapter(Context context, FeedProductActions listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getViewTypeCount() {
        // There is one view type, always at position 0, so every recycled view passed to getView
        // is this row's layout.
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object model, Object state) {
        adapterPosition.setPosition(0);
    }

    @Override
    public final View getView(int viewType, View view, ViewGroup parent, Object model, Object state) {
        // Only a new view is inflated and set up. The layout manager and spacing decoration are
        // added here once, because addItemDecoration on every bind would stack one decoration on
        // another.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.related_media_row, parent, false);
            CommunityViewHolder holder = new CommunityViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.related_media_title);
            holder.actionButtonView = (TextView) view.findViewById(R.id.related_media_action_button);
            holder.recyclerView = (RecyclerView) view.findViewById(R.id.related_media_recycler_view);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
            // Auto-measure lets the horizontal strip take its height from its items.
            layoutManager.setAutoMeasureEnabled(true);
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.addItemDecoration(new ItemSpacingDecoration(
                    this.context.getResources().getDimensionPixelSize(R.dimen.shopping_viewer_margin),
                    this.context.getResources().getDimensionPixelSize(R.dimen.horizontal_list_spacing)));
            view.setTag(holder);
        }
        CommunityViewHolder holder = (CommunityViewHolder) view.getTag();
        // The model must be a List of posts. An empty list hides the button and leaves the strip
        // empty.
        List posts = (List) model;
        holder.titleView.setText(this.context.getString(R.string.shopping_viewer_from_community_title));
        // The button appears from three posts upward. With two posts it is hidden; with three or
        // more its click goes to FromCommunityClickListener.
        if (posts.size() >= 3) {
            holder.actionButtonView.setText(this.context.getString(R.string.see_all));
            holder.actionButtonView.setVisibility(View.VISIBLE);
            // A new click listener on each bind replaces the previous one on the same button.
            holder.actionButtonView.setOnClickListener(new FromCommunityClickListener(this.listener));
        } else {
            holder.actionButtonView.setVisibility(View.GONE);
        }
        // The adapter stays on the recycled RecyclerView, so a reused row keeps its previous posts
        // until they are compared below.
        RelatedMediaAdapter adapter = (RelatedMediaAdapter) holder.recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new RelatedMediaAdapter(this.context, this.listener, FromCommunityConstants.fromCommunity);
            adapter.setItems(posts);
            holder.recyclerView.setAdapter(adapter);
        } else if (adapter.hasChanged(posts)) {
            adapter.setItems(posts);
            holder.recyclerView.scrollToPosition(0);
        }
        return view;
    }
}
