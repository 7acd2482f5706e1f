/*
 * Section adapter rendering a related-posts row made of a title, an optional see-all button and a
 * horizontal list of post thumbnails. The row view is inflated once and configured with a layout
 * manager and spacing, and its views are kept in a tag holder. Each bind sets the title and shows
 * the button only for longer lists. It then feeds the model's list to a nested RelatedMediaAdapter
 * for the related-posts section, resetting the scroll position when the list changes.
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

public final class RelatedMediaRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final FeedProductActions listener;

    public RelatedMediaRowAdapter(Context context, FeedProductActions listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object model, Object state) {
        // Each item uses view type 0, the single type this adapter reports.
        adapterPosition.setPosition(0);
    }

    @Override
    public final View getView(int i,
            View view,
            ViewGroup parent,
            Object model,
            Object state) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.related_media_row, parent, false);

            RelatedMediaViewHolder holder = new RelatedMediaViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.related_media_title);
            holder.actionButtonView = (TextView) view.findViewById(R.id.related_media_action_button);
            holder.recyclerView = (RecyclerView) view.findViewById(R.id.related_media_recycler_view);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
            layoutManager.setAutoMeasureEnabled(true);
            holder.recyclerView.setLayoutManager(layoutManager);
            // The spacing decoration is added only at inflation; adding it on every bind would
            // stack another decoration each time.
            holder.recyclerView.addItemDecoration(new ItemSpacingDecoration(
                    context.getResources().getDimensionPixelSize(R.dimen.shopping_viewer_margin),
                    context.getResources().getDimensionPixelSize(R.dimen.horizontal_list_spacing)));

            view.setTag(holder);
        }

        RelatedMediaViewHolder viewHolder = (RelatedMediaViewHolder) view.getTag();
        // model must be the row's list of related posts.
        List posts = (List) model;
        RelatedMediaAdapter adapter;
        FeedProductActions itemListener = listener;
        viewHolder.titleView.setText(context.getResources().getString(R.string.shopping_viewer_related_posts_title));
        // The button appears from three posts up: 3 posts shows the see-all button, while 2 posts
        // hides it with GONE so it takes no space. Its click opens the product sheet on the
        // related-posts section.
        if (posts.size() >= 3) {
            viewHolder.actionButtonView.setText(context.getResources().getString(R.string.see_all));
            viewHolder.actionButtonView.setVisibility(View.VISIBLE);
            viewHolder.actionButtonView.setOnClickListener(new RelatedPostsClickListener(itemListener));
        } else {
            viewHolder.actionButtonView.setVisibility(View.GONE);
        }
        adapter = (RelatedMediaAdapter) viewHolder.recyclerView.getAdapter();
        // The first bind creates the nested adapter; later binds replace its items and return to
        // the first cell only when hasChanged reports a different list.
        if (adapter == null) {
            adapter = new RelatedMediaAdapter(context, itemListener, RelatedPostsConstants.relatedPosts);
            adapter.setItems(posts);
            viewHolder.recyclerView.setAdapter(adapter);
        } else if (adapter.hasChanged(posts)) {
            adapter.setItems(posts);
            viewHolder.recyclerView.scrollToPosition(0);
        }

        return view;
    }
}
