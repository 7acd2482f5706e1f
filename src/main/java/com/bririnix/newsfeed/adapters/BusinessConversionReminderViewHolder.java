/*
 * Looks up the reminder row's avatar, message text and dismiss button once from the inflated root,
 * so the adapter can rebind them without repeated findViewById calls.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

public final class BusinessConversionReminderViewHolder {
    final View root;
    final CircularImageView avatar;
    final TextView message;
    final ImageView crossButton;

    /**
     * The casts assume the layout's ids point at these widget types; a mismatch throws
     * ClassCastException here.
     */
    public BusinessConversionReminderViewHolder(View root) {
        this.root = root;
        this.avatar = (CircularImageView) root.findViewById(R.id.row_newsfeed_user_imageview);
        this.message = (TextView) root.findViewById(R.id.business_conversion_reminder_message);
        this.crossButton = (ImageView) root.findViewById(R.id.cross_button);
    }
}
