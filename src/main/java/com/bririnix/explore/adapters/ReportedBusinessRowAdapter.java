/*
 * Builds the static reported-business row shown while recommendations are hidden. The row ignores
 * its item, since the feed adapter passes null, and binds nothing per row. It only inflates the
 * layout and wires the dismiss button to ReportedBusinessDismissListener.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.explore.feed.BusinessProfileFragment;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class ReportedBusinessRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final BusinessProfileFragment fragment;

    public ReportedBusinessRowAdapter(Context context, BusinessProfileFragment businessProfileFragment) {
        this.context = context;
        this.fragment = businessProfileFragment;
    }

    @Override
    public final View getView(int viewType, View view, ViewGroup parent, Object item, Object extra) {
        // Work happens only for a new view; a recycled view already has its dismiss listener and
        // tag and is returned as is.
        if (view == null) {
            Context context = this.context;
            BusinessProfileFragment businessProfileFragment = this.fragment;
            ReportedBusinessViewHolder reportedBusinessViewHolder = new ReportedBusinessViewHolder();
            view = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.location_feed_related_business_reported, parent, false);
            ((ImageView) view.findViewById(R.id.dismiss))
                    .setOnClickListener(new ReportedBusinessDismissListener(businessProfileFragment));
            // The tag is an empty holder, so the row carries no cached child views.
            view.setTag(reportedBusinessViewHolder);
        }
        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object extra) {
        // A single view type 0 is registered, matching getViewTypeCount.
        adapterPosition.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
