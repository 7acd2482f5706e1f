/*
 * Section adapter with one view type that shows the self update megaphone, inflating through
 * SelfUpdateBinder only when nothing is recycled and rebinding through it on every getView call.
 */
package com.bririnix.megaphone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.SelfUpdateContent;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class SelfUpdateMegaphoneAdapter extends SectionAdapterBase {

    private final Context context;
    /**
     * Receives update and dismiss clicks from the listeners SelfUpdateBinder attaches.
     */
    private final FeedTextLayouts listener;

    public SelfUpdateMegaphoneAdapter(Context context, FeedTextLayouts feedPlaceholderListener) {
        this.context = context;
        this.listener = feedPlaceholderListener;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int sectionIndex, View convertView, ViewGroup parent, Object item, Object configuration) {
        if (convertView == null) {
            convertView = SelfUpdateBinder.inflate(this.context);
        }
        SelfUpdateBinder.bind((PagingInfo) item, convertView, this.listener);
        return convertView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object item, Object configuration) {
        // Items must carry SelfUpdateContent; null content is rejected with IllegalStateException,
        // and content of another class fails the cast.
        SelfUpdateContent content = (SelfUpdateContent) ((PagingInfo) item).content;
        if (content == null) {
            throw new IllegalStateException("Missing self update megaphone content");
        }
        position.setType(0);
    }
}
