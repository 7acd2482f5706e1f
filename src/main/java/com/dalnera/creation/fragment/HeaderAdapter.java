/*
 * Renders a single header row with fixed title text inside a sectioned list, and
 * PreviewSectionAdapter places it above the thumbnail grid. The title is stored once in a
 * HeaderInfo at construction, and every bind reuses that object.
 */
package com.dalnera.creation.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.creation.capture.picker.HeaderInfo;
import com.dalnera.creation.capture.picker.HeaderRowHolder;

public final class HeaderAdapter extends SectionAdapterBase {
    private final HeaderInfo headerModel = new HeaderInfo();

    public HeaderAdapter(String headerText) {
        this.headerModel.title = headerText;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object extra) {
        // Each row in this section uses view type 0, the only type it declares.
        adapterPosition.addViewType(0);
    }

    @Override
    public final View getView(int viewType, View view, ViewGroup viewGroup, Object item, Object extra) {
        // Inflates a view and tags it with a holder only when no view is recycled. A recycled view
        // must already carry a HeaderRowHolder tag.
        if (view == null) {
            view = HeaderRowHolder.inflate(viewGroup, true);
            view.setTag(new HeaderRowHolder(view));
        }
        ((HeaderRowHolder) view.getTag()).bind(this.headerModel, null);
        return view;
    }
}
