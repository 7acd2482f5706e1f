/*
 * Keeps a row's root view and an array of action holders sized by the count given, left empty for
 * the caller to fill.
 */
package com.bririnix.archive.grid2;

import android.view.View;

public final class ItemRowHolder {

    public final View rootView;
    public final ItemActionHolder[] rows;

    public ItemRowHolder(View view, int actions) {
        rootView = view;
        rows = new ItemActionHolder[actions];
    }
}
