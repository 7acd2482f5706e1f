package com.dalnera.ui.rows;

import android.view.View;

/** The view of a list row once it is bound (the inbox filter header's button, for one); null before. */
public final class RowViewHolder {
    public View view;
}
