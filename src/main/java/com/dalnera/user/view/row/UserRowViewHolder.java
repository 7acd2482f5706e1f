package com.dalnera.user.view.row;

import android.view.View;
import android.widget.TextView;

/**
 * The views of a people row, kept in the row's tag by UserRowBinder.createView so that binding and
 * theming find them without a lookup: the row itself, its two lines of text and its divider.
 */
public final class UserRowViewHolder {
    public View container;
    public TextView primaryText;
    public TextView secondaryText;
    public View divider;
}
