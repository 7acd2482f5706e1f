/*
 * Builds the hashtag rows of the autocomplete list. Each row shows the tag with a leading '#'.
 * Below it is either the lowercased R.string.recent text, for tags flagged isRecent, or the post
 * count formatted by CountFormatter. Each row keeps a HashtagRowHolder as its view tag, so
 * findViewById runs only when a row is first inflated and recycled rows are rebound directly.
 */
package com.bririnix.hashtag.autocomplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.util.StringUtils;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.util.CountFormatter;

public final class HashtagAutocompleteAdapter extends SectionAdapterBase {
    private final Context context;

    public HashtagAutocompleteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition collector, Object item, Object extra) {
        // Every hashtag row uses view type 0, matching the single type reported by
        // getViewTypeCount.
        collector.add(0);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object extra) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.row_autocomplete_hashtag, viewGroup, false);
            HashtagRowHolder holder = new HashtagRowHolder();
            holder.tagName = (TextView) view.findViewById(R.id.row_hashtag_textview_tag_name);
            holder.mediaCount = (TextView) view.findViewById(R.id.row_hashtag_textview_media_count);
            view.setTag(holder);
        }
        Context context = this.context;
        HashtagRowHolder hashtagRowHolder = (HashtagRowHolder) view.getTag();
        Hashtag hashtag = (Hashtag) item;

        hashtagRowHolder.tagName.setText(StringUtils.format("#%s", new Object[]{hashtag.name}));
        // isRecent is set by LocalHashtagDataSource and HashtagQuickCaptureFilter on tags matched
        // against the on-device index.
        if (hashtag.isRecent) {
            hashtagRowHolder.mediaCount.setText(context.getResources().getString(R.string.recent).toLowerCase());
        } else {
            String formatPostCount = CountFormatter.formatPostCount(context.getResources(), hashtag.mediaCount);
            hashtagRowHolder.mediaCount.setText(formatPostCount);
        }
        // Visibility is set on every bind, whichever branch ran above, so a recycled row always
        // shows this line.
        hashtagRowHolder.mediaCount.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
