package com.dalnera.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;

/**
 * Makes an information row (an icon, a title and a subtitle) with its {@link InfoRowViewHolder}
 * as its tag.
 */
final class InfoRowInflater {
    private InfoRowInflater() {
    }

    static View create(Context context, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.row_business_info, parent, false);
        InfoRowViewHolder holder = new InfoRowViewHolder();
        holder.iconView = (ImageView) row.findViewById(R.id.row_business_info_icon);
        holder.titleView = (TextView) row.findViewById(R.id.row_business_info_title);
        holder.subtitleView = (TextView) row.findViewById(R.id.row_business_info_subtitle);
        row.setTag(holder);
        return row;
    }
}
