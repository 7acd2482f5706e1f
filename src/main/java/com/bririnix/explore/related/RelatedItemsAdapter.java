/*
 * Backs the related-items carousel. Position 0 is a label cell and each item gets one text cell
 * after it. setItems replaces the list and refreshes the whole carousel. Binding an item cell sets
 * its text, attaches a RelatedItemClickListener that reads state and analyticsSession from this
 * adapter, and logs an impression for hashtags and locations.
 */
package com.bririnix.explore.related;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.discovery.related.model.RelatedItem;
import com.dalnera.common.analytics.intf.AnalyticsSession;

import java.util.ArrayList;
import java.util.List;

public final class RelatedItemsAdapter extends RecyclerView.Adapter {
  /**
   * This list is owned by the adapter and filled only by setItems; the caller's list is copied,
   * not kept.
   */
  private final List<RelatedItem> items;
  final RelatedItemsHolder state;
  private String label;
  final AnalyticsSession analyticsSession;

  public RelatedItemsAdapter(
      RelatedItemsHolder state, String moduleName, AnalyticsSession analyticsSession) {
    super();
    this.items = new ArrayList<>();
    this.state = state;
    this.label = moduleName;
    this.analyticsSession = analyticsSession;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RelatedTextViewHolder holder;
    switch (viewType) {
      case 0:
        TextView labelView =
            (TextView) LayoutInflater.from(parent.getContext())
                .inflate(
                    R.layout.related_item_label_view, parent, false);
        // The label text is set only when the cell is created, because view type 0 appears only at
        // position 0 and its bind does nothing.
        labelView.setText(this.label);
        holder = new RelatedTextViewHolder(labelView);
        break;
      case 1:
        TextView itemView =
            (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.related_item_item_view, parent, false);
        holder = new RelatedTextViewHolder(itemView);
        break;
      default:
        throw new IllegalArgumentException("Unsupported view type!");
    }

    return holder;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    RelatedTextViewHolder holder = (RelatedTextViewHolder) viewHolder;
    int viewType = getItemViewType(position);
    switch (viewType) {
      case 0:
        break;
      case 1:
        // Position 0 is the label, so items start one position later.
        RelatedItem item = this.items.get(position - 1);
        holder.textView.setText(item.getDisplayText());
        holder.textView.setOnClickListener(new RelatedItemClickListener(this, item));

        // Every bind logs again, so a cell that is bound again after scrolling back into view logs
        // another impression. USER items log nothing.
        switch (item.getType()) {
          case HASHTAG:
            RelatedItemEvent.RelatedHashtagImpression.logEvent(
                analyticsSession, item.getDisplayText(), item.itemId);
            break;
          case LOCATION:
            RelatedItemEvent.RelatedLocationImpression.logEvent(
                analyticsSession, item.getDisplayText(), item.itemId);
            break;
        }

        break;
      default:
        throw new IllegalArgumentException("Unsupported view type!");
    }
  }

  public final void setItems(List<RelatedItem> items) {
    this.items.clear();
    this.items.addAll(items);
    // This is a full refresh, with no change notices for single items.
    this.notifyDataSetChanged();
  }

  @Override
  public final int getItemCount() {
    // The label shows only when there are items. For example, 3 items give 4 cells, while an empty
    // list gives 0, so nothing is drawn.
    return this.items.isEmpty() ? 0 : this.items.size() + 1;
  }

  @Override
  public final int getItemViewType(int position) {
    return position == 0 ? 0 : 1;
  }
}
