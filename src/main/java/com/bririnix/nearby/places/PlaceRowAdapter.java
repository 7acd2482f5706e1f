/*
 * Binds Place models to a single kind of list row inside a sectioned adapter. Each bind picks an
 * event or place icon, shows the location name as the title and shows the subtitle only when it is
 * present. Click and long click on the row container go to the PlaceActionListener, together with
 * the row position taken from the PlaceRowState.
 */
package com.bririnix.nearby.places;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.search.common.model.PlaceRowState;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.model.venue.Place;

public final class PlaceRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final PlaceActionListener listener;
    /**
     * Final and set to false in the only constructor, so the thumbnail is shown on every row.
     */
    private final boolean hideImage;

    public PlaceRowAdapter(Context context, PlaceActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.hideImage = false;
    }

    @Override
    public final int getViewTypeCount() {
        // There is one row layout, so buildViewTypes gives every row type 0 and any recycled view
        // can be reused.
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object row, Object state) {
        position.setPosition(0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object row, Object state) {
        View view;
        if (convertView == null) {
            // inflateRow stores a PlaceViewHolder as the view's tag, and the getTag cast below
            // depends on that.
            view = PlaceRowFactory.inflateRow(this.context, parent);
        } else {
            view = convertView;
        }
        boolean isEvent;
        Place place = (Place) row;

        PlaceRowState rowState = (PlaceRowState) state;

        PlaceViewHolder viewHolder = (PlaceViewHolder) view.getTag();
        // The position comes from the state object the controller assigned, not from the list
        // index, so header rows don't shift it.
        int rowPosition = rowState.position;
        PlaceActionListener actionListener = this.listener;
        boolean hideImage = this.hideImage;
        // A row counts as an event only when its location exists and its external source equals
        // the events source string; a null location falls back to the place icon.
        if (place.location == null || !"facebook_events".equals(place.location.externalSource)) {
            isEvent = false;
        } else {
            isEvent = true;
        }
        int iconResId = isEvent ? R.drawable.search_event_redesign : R.drawable.search_place_redesign;
        // 8 and 0 are View.GONE and View.VISIBLE.
        viewHolder.thumbnail.setVisibility(hideImage ? 8 : 0);
        viewHolder.thumbnail.setImageDrawable(ContextCompat.getDrawable(viewHolder.thumbnail.getContext(), iconResId));
        PlaceRowFactory.applyRowMargins(viewHolder.thumbnail);
        // New listeners on each bind capture this row's place and position, so a recycled view
        // never reports the row it showed before.
        viewHolder.container.setOnClickListener(new RowClickListener(actionListener, place, rowPosition));
        viewHolder.container.setOnLongClickListener(new RowLongClickListener(actionListener, place));
        // A null location gives a null title, which clears the text left over from a recycled row.
        viewHolder.title.setText(place.location == null ? null : place.location.name);
        if (TextUtils.isEmpty(place.subtitle)) {
            viewHolder.subtitle.setVisibility(View.GONE);
        } else {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText(place.subtitle);
        }
        return view;
    }
}
