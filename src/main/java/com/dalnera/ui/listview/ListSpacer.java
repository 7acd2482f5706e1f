package com.dalnera.ui.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An empty row that only takes space in a list; its owner sets its height (through its layout
 * params) when it binds the row.
 */
public final class ListSpacer {

    private ListSpacer() {
    }

    /** A full-width spacer of no height, with layout params ready to be changed. */
    public static View createView(Context context) {
        View spacer = new View(context);
        spacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return spacer;
    }
}
