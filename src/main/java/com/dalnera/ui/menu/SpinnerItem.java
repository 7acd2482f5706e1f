package com.dalnera.ui.menu;

import android.view.View;

/** A menu row that shows a spinner while its content loads; a tap still reaches the listener. */
public final class SpinnerItem {
    public final View.OnClickListener listener;

    public SpinnerItem(View.OnClickListener listener) {
        this.listener = listener;
    }
}
