/*
 * Looks up an action button's icon, circular background and label once from an inflated header
 * view. It also keeps the root view, so ActionButtonBinder can attach touch handling to the whole
 * button.
 */
package com.bririnix.reels.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

/**
 * Holds the views of an action button: its icon, circular background and label.
 */
public final class ActionButtonHolder {
    final View rootView;
    final ImageView innerButton;
    final CircularImageView background;
    final TextView label;

    /**
     * The casts expect the layout to define these ids with these view types, and findViewById
     * leaves a field null when an id is absent.
     */
    public ActionButtonHolder(View headerView) {
        this.rootView = headerView;
        this.innerButton = (ImageView) headerView.findViewById(R.id.inner_button_view);
        this.background = (CircularImageView) headerView.findViewById(R.id.button_background_view);
        this.label = (TextView) headerView.findViewById(R.id.label);
    }
}
