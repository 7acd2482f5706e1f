/*
 * Renders a reel survey section as two rows: a hint row of type 0 and a reel preview row of type
 * 1. getView inflates a row when none is recycled, storing a HintViewHolder in the hint row's tag.
 * It then binds the hint row, or binds the preview row with the CachedReel item as both the shown
 * reel and a one-element list.
 */
package com.bririnix.genericsurvey.feedadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.genericsurvey.view.HintViewHolder;
import com.bririnix.genericsurvey.view.HintViews;
import com.bririnix.genericsurvey.view.OnPreviewClickListener;
import com.bririnix.genericsurvey.view.PreviewViewHolder;
import com.bririnix.genericsurvey.view.PreviewViews;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

import java.util.Collections;

public final class SurveyReelAdapter extends SectionAdapterBase {
  private final Context context;
  private final OnPreviewClickListener dataSource;

  public SurveyReelAdapter(Context context, OnPreviewClickListener dataSource) {
    this.context = context;
    this.dataSource = dataSource;
  }

  @Override
  public final int getViewTypeCount() {
    return 2;
  }

  @Override
  public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object data) {
    // The two types must match the cases in getView, where any other type throws
    // UnsupportedOperationException.
    adapterPosition.addViewType(0);
    adapterPosition.addViewType(1);
  }

  @Override
  public final View getView(int viewType, View itemView, ViewGroup parent, Object item, Object data) {
    if (null == itemView) {
      Context context = this.context;
      switch (viewType) {
        case 0:
          itemView = LayoutInflater.from(context)
              .inflate(R.layout.reel_preview_hint_view, parent, false);
          itemView.setTag(HintViews.createHolder(itemView));
          break;
        case 1:
          // The bind step casts this row's tag to PreviewViewHolder, so the view from
          // PreviewViews.inflate4 must carry one.
          itemView = PreviewViews.inflate4(context, parent);
          break;
        default:
          throw new UnsupportedOperationException("Unhandled view type");
      }
    }
    Context context = this.context;
    // The item is cast even for the hint row. A non-CachedReel item throws ClassCastException there
    // too.
    CachedReel reel = ((CachedReel) item);
    switch (viewType) {
      case 0:
        HintViews.bind(context, ((HintViewHolder) itemView.getTag()));
        break;
      case 1:
        // SurveyPageHolder.refresh passes the page's whole reel list and true, whereas this row
        // passes only its own reel and false.
        PreviewViews.bind(context, ((PreviewViewHolder) itemView.getTag()),
            reel, dataSource, Collections.singletonList(reel), false);
        break;
      default:
        throw new UnsupportedOperationException("View type unhandled");
    }
    return itemView;
  }
}
