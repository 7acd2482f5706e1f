/*
 * Inflates the card's error ViewStub and keeps its root and title text; build it once per card,
 * since a ViewStub can be inflated only a single time.
 */
package com.bririnix.live.nux;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;

public final class ErrorViewHolder {
    View root;
    public TextView titleText;

    public ErrorViewHolder(ViewGroup root) {
        this.root = ((ViewStub) root.findViewById(R.id.iglive_error_viewstub)).inflate();
        this.titleText = (TextView) this.root.findViewById(R.id.message_title);
    }
}
