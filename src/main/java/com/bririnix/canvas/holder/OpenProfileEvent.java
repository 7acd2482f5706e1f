package com.bririnix.canvas.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;

/**
 * The row of a canvas swipe-to-open block (layout canvas_swipe_to_open_block): the container, the
 * chevron with the fill that the swipe animates, and the label under them.
 */
public final class OpenProfileEvent extends RecyclerView.ViewHolder {
    public final View container;
    public final View chevron;
    public final View chevronFill;
    public final TextView swipeText;

    public OpenProfileEvent(View view) {
        super(view);
        this.container = view.findViewById(R.id.swipe_to_open_container);
        this.chevron = view.findViewById(R.id.chevron);
        this.chevronFill = view.findViewById(R.id.chevron_fill);
        this.swipeText = (TextView) view.findViewById(R.id.swipe_to_open_text);
    }
}
