/*
 * Holds the WhatsApp row's label, share button and button container, and applies the typeface and
 * end padding once when built.
 */
package com.bririnix.direct.story.ui;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.TypefaceUtils;

final class WhatsAppViewHolder {
    final View buttonContainer;
    final View shareButton;
    final TextView label;

    WhatsAppViewHolder(View view, boolean padding) {
        this.label = (TextView) view.findViewById(R.id.whatsapp_label);
        this.buttonContainer = view.findViewById(R.id.share_button_container);
        this.shareButton = view.findViewById(R.id.share_button);
        // End padding is either the row_button_padding dimension or 0. Passing 0 clears any
        // padding the layout set.
        DisplayUtil.setEndPadding(this.buttonContainer, padding ? view.getResources().getDimensionPixelSize(R.dimen.row_button_padding) : 0);
        this.label.setTypeface(TypefaceUtils.getTypeface());
    }
}
