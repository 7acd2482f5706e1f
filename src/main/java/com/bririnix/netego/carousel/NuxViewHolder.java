/*
 * Holds the NUX card's root view and its two button views, so that the adapter can attach click
 * listeners at bind time.
 */
package com.bririnix.netego.carousel;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

final class NuxViewHolder extends ViewHolder {
    public final View confirmButton;
    public final View dismissButton;

    public NuxViewHolder(View itemView, View confirmButton, View dismissButton) {
        super(itemView);
        this.confirmButton = confirmButton;
        this.dismissButton = dismissButton;
    }
}
