package com.dalnera.common.adapter.section;

import android.view.View;
import android.view.ViewGroup;

/**
 * One kind of section in a SectionedAdapter: it says which rows (view types) a model shows and
 * makes the view for each of them.
 */
public interface AdapterSection {
    /** How many view types this section uses; its types are 0 to this count less one. */
    int getViewTypeCount();

    /** Adds to position one row for each view that the model shows, in order. */
    void buildViewTypes(AdapterPosition position, Object model, Object extra);

    /** Makes or rebinds the view of one row of the given view type. */
    View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra);

    boolean isEnabled();
}
