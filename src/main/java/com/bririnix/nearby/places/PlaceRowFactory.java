/*
 * Inflates the place row layout and prepares it for PlaceRowAdapter. It looks up the row's views
 * once, keeps them in a PlaceViewHolder that is stored as the view's tag, and bolds the title. It
 * adds a stroke border to the thumbnail when the avatar style sets a width. applyRowMargins is
 * called on each bind to set the thumbnail's start and end margins.
 */
package com.bririnix.nearby.places;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.imageview.StrokeDrawable;
import com.dalnera.common.util.ViewUtil;

public final class PlaceRowFactory {
    public static View inflateRow(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_place, parent, false);
        PlaceViewHolder viewHolder = new PlaceViewHolder();
        viewHolder.thumbnail = (IgImageView) view.findViewById(R.id.row_search_place_image_view);
        viewHolder.container = (ViewGroup) view.findViewById(R.id.row_places_container);
        viewHolder.title = (TextView) view.findViewById(R.id.row_place_title);
        viewHolder.title.getPaint().setFakeBoldText(true);
        viewHolder.subtitle = (TextView) view.findViewById(R.id.row_place_subtitle);
        view.setTag(viewHolder);
        IgImageView imageView = viewHolder.thumbnail;
        // Reads the CircularImageView attributes from the avatar style. Index 0 is read as a color
        // and index 2 as a pixel size.
        TypedArray attributes = imageView.getContext().obtainStyledAttributes(R.style.Avatar_Search_Redesign, R.styleable.CircularImageView);
        // The default -16777216 is 0xFF000000, which is opaque black.
        int borderColor = attributes.getColor(0, -16777216);
        int borderWidth = attributes.getDimensionPixelSize(2, 0);
        // Recycled only after both values have been read; the TypedArray can't be used after this.
        attributes.recycle();
        // A style with no width, or width 0, leaves the image without a border.
        if (borderWidth > 0) {
            ViewUtil.setBorder(imageView, new StrokeDrawable(borderWidth, borderColor));
        }
        return view;
    }

    static void applyRowMargins(View view) {
        Resources resources = view.getContext().getResources();
        // The cast requires the thumbnail's parent to give it MarginLayoutParams; otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Start and end margins are used instead of left and right, so the spacing mirrors in
        // right-to-left layouts.
        MarginLayoutParamsCompat.setMarginStart(layoutParams, resources.getDimensionPixelSize(com.gb.atnfas.R.dimen.place_row_margin_start));
        MarginLayoutParamsCompat.setMarginEnd(layoutParams, resources.getDimensionPixelSize(com.gb.atnfas.R.dimen.place_row_margin_end));
    }
}
