/*
 * Renders one section header row: a title plus an optional "more" button whose taps are handled by
 * HeaderClickListener. Each item is the title string, and its state is a HeaderItem that decides
 * whether the button shows. Row views are recycled through a HeaderHolder kept in the row's tag.
 */
package com.bririnix.people.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.profile.detail.PhotosOfYouFragment;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class HeaderAdapter extends SectionAdapterBase {

    private final PhotosOfYouFragment fragment;
    private final Context context;

    public HeaderAdapter(Context context, PhotosOfYouFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object item_state) {
        // Child views are looked up and cached only when a new row is inflated; recycled rows
        // reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.actionable_header, parent, false);
            HeaderHolder holder = new HeaderHolder();
            holder.title = (TextView) convertView.findViewById(R.id.header_title);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.header_more_button);
            convertView.setTag(holder);
        }

        final String title = (String) item;
        final HeaderItem header = (HeaderItem)item_state;
        final PhotosOfYouFragment fragment = this.fragment;

        HeaderHolder holder = (HeaderHolder) convertView.getTag();
        holder.title.setText(title);
        // A new listener is attached on every bind. A hidden button keeps any earlier listener,
        // but it cannot be tapped while it is GONE.
        if (header.showMore) {
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.moreButton.setOnClickListener(new HeaderClickListener(fragment));
        } else {
            holder.moreButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object item, Object item_state) {
        position.setViewType(0);
    }
}
