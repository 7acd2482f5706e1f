/*
 * Renders the section headers of a sectioned close-friends list. Every section gets the single
 * view type 0, and getView shows the section object, cast to String, in a header TextView.
 */
package com.bririnix.audience;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class CloseFriendsSectionAdapter extends SectionAdapterBase {

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int viewType, View v, ViewGroup parent, Object section, Object item) {
        // A header view passed back by the adapter is reused, and only its text changes.
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.close_friends_list_section_header, parent, false);
        }

        ((TextView) v).setText((String) section);
        return v;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object section, Object where) {
        adapterPosition.addViewType(0);
    }
}
