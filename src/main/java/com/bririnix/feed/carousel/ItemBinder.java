package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaIdCache;

/**
 * The row under a feed media in low data mode: while the media shows its small image, "Tap to
 * load" loads it at full quality (its id goes into MediaIdCache and the list binds its rows
 * again); once loaded the row is hidden.
 */
public final class ItemBinder {
    /** The row needs nothing of the feed's listener: it rebinds through its list. */
    public ItemBinder(FeedRowListener listener) {
    }

    public static View createView(Context context, ViewGroup parent) {
        TextView label = new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.row_padding);
        label.setPadding(padding, padding, padding, padding);
        label.setGravity(Gravity.CENTER);
        label.setText(R.string.low_data_mode_show_reload);
        label.setTag(new ItemHolder(label));
        return label;
    }

    public void bind(final ItemHolder holder, FeedItem item) {
        holder.item = item;
        boolean loaded = MediaIdCache.mediaIds.contains(item.getId());
        holder.reloadLabel.setVisibility(loaded ? View.GONE : View.VISIBLE);
        holder.reloadLabel.setOnClickListener(loaded ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaIdCache.mediaIds.add(holder.item.getId());
                rebindList(view);
            }
        });
    }

    private static void rebindList(View row) {
        if (row.getParent() instanceof AbsListView) {
            Adapter adapter = ((AbsListView) row.getParent()).getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            }
        }
    }
}
