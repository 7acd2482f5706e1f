/*
 * Section adapter that shows a single carousel row. getView inflates a layout holding a
 * RecyclerView once, and on every bind hands the section's data list to an inner
 * RelatedItemsAdapter and attaches this adapter's layout manager. The inner adapter gets this
 * adapter's holder, module name and analytics session, so clicks and impressions inside the
 * carousel use the same state. Only position 0 is handled; any other position throws
 * IllegalArgumentException.
 */
package com.bririnix.explore.related;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.discovery.related.model.RelatedItem;
import com.bririnix.explore.analytics.ExploreExperiments;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.ui.recyclerpager.ItemSpacingDecoration;
import com.dalnera.util.recyclerview.LayoutManagerUtil;

import java.util.List;

public final class RelatedCarouselAdapter extends SectionAdapterBase {

  private final Context context;
  private final AnalyticsSession analyticsSession;
  private String moduleName;
  private RelatedItemsHolder state;
  /**
   * Whatever LayoutManagerUtil.getOrCreate returns is stored here, passed back to it on the next
   * view creation, and set on the RecyclerView at every bind.
   */
  private LinearLayoutManager layoutManager;

  public RelatedCarouselAdapter(
      Context context, String moduleName, RelatedItemsHolder state, AnalyticsSession analyticsSession) {
    this.context = context;
    this.moduleName = moduleName;
    this.state = state;
    this.analyticsSession = analyticsSession;
  }

  @Override
  public int getViewTypeCount() { return 1; }

  @Override
  public void buildViewTypes(AdapterPosition adapterPosition, Object data, Object bindState) {
    // Registers the section's only view type, 0, matching getViewTypeCount.
    adapterPosition.addViewType(0);
  }

  @Override
  public View getView(
      int position, View view, ViewGroup parent, Object _data, Object _state) {
    if (view == null) {
      switch (position) {
        case 0: {
          this.layoutManager = LayoutManagerUtil.getOrCreate(this.layoutManager);

          view = LayoutInflater.from(this.context)
              .inflate(
                  R.layout.related_item_carousel_view, parent, false);

          RecyclerView recyclerView =
              (RecyclerView) view.findViewById(R.id.related_item_carousel_view);

          recyclerView.addItemDecoration(
              new ItemSpacingDecoration(
                  this.context.getResources().getDimensionPixelSize(R.dimen.row_padding),
                  this.context.getResources().getDimensionPixelSize(R.dimen.carousel_text_only_divider_width)));

          // Each newly created view gets its own inner adapter, and later binds fill it through
          // setItems.
          recyclerView.setAdapter(
              new RelatedItemsAdapter(this.state, this.moduleName, this.analyticsSession));

          if (ExploreExperiments.isViewerEnabled()) {
            recyclerView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.grey_0));
          }

          // Storing the RecyclerView as the tag lets a reused view be bound without another
          // findViewById.
          view.setTag(recyclerView);
          break;
        }
        default: {
          throw new IllegalArgumentException("Unsupported view type");
        }
      }
    }

    // This is an unchecked cast. data must be a non-null List of RelatedItem, because setItems
    // copies it with addAll.
    List<RelatedItem> data = (List<RelatedItem>) _data;
    switch (position) {
      case 0: {
        RecyclerView recyclerView = (RecyclerView) view.getTag();

        ((RelatedItemsAdapter) recyclerView.getAdapter()).setItems(data);

        // This runs after the items are loaded, on every bind, both for newly created views and
        // for reused ones.
        recyclerView.setLayoutManager(this.layoutManager);

        return view;
      }
      default: {
        throw new IllegalArgumentException("Unsupported view type");
      }
    }
  }
}
