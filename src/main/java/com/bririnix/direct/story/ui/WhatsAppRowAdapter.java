/*
 * Supplies the single share-to-WhatsApp row in a sectioned recipient list. A row view is inflated
 * once with its holder in the tag, and the holder decides the button's end padding from the
 * adapter's flag. Every bind attaches a fresh click listener that starts a WhatsApp share through
 * the picker's callback holder.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.recipientpicker.CallbackHolder;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class WhatsAppRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final CallbackHolder pickerDelegate;
    private final boolean paddingEnabled;

    public WhatsAppRowAdapter(Context context, CallbackHolder callbackHolder, boolean paddingEnabled) {
        this.context = context;
        this.pickerDelegate = callbackHolder;
        this.paddingEnabled = paddingEnabled;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object extra) {
        // Padding is fixed when the view is created, so it follows the adapter's flag at that
        // moment.
        if (convertView == null) {
            boolean paddingEnabled = this.paddingEnabled;
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipient_picker_add_to_whatsapp, parent, false);
            convertView.setTag(new WhatsAppViewHolder(convertView, paddingEnabled));
        }

        WhatsAppViewHolder viewHolder = (WhatsAppViewHolder) convertView.getTag();
        CallbackHolder pickerDelegate = this.pickerDelegate;
        // The listener is replaced on each bind, so a recycled view always acts on this adapter's
        // delegate.
        viewHolder.shareButton.setOnClickListener(new WhatsAppShareClickListener(pickerDelegate));
        return convertView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object item, Object extra) {
        // Every item uses view type 0, matching the count of one returned above.
        position.addViewType(0);
    }
}
