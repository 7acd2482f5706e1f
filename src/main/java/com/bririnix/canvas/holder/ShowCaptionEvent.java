package com.bririnix.canvas.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.canvas.view.widget.RichTextView;

/**
 * The row of a canvas rich text block (layout canvas_text_block): the padded container and the
 * text view that shows the block's styled text.
 */
public final class ShowCaptionEvent extends RecyclerView.ViewHolder {
    public final View container;
    public final RichTextView text;

    public ShowCaptionEvent(View view) {
        super(view);
        this.container = view.findViewById(R.id.canvas_text_container);
        this.text = (RichTextView) view.findViewById(R.id.canvas_text);
    }
}
