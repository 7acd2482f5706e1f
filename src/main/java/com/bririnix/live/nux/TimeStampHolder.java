/*
 * Inflates the card's timestamp ViewStub and keeps its root and text view; create it once per
 * card, since a stub inflates only once.
 */
package com.bririnix.live.nux;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;

public final class TimeStampHolder {
    public View root;
    public final TextView timeStampText;

    public TimeStampHolder(View root) {
        this.root = ((ViewStub) root.findViewById(R.id.iglive_time_stamp_viewstub)).inflate();
        this.timeStampText = (TextView) this.root.findViewById(R.id.time_stamp);
    }
}
