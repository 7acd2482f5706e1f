/*
 * Holds the views of the profile header: its root, a circular avatar that CoverBitmapCallback
 * fills with the cropped cover image, a caption input field and a label.
 */
package com.bririnix.archive.grid2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

public final class ProfileHeaderHolder {

    public final View rootView;
    public final CircularImageView avatar;
    public final EditText captionInput;
    public final TextView label;

    public ProfileHeaderHolder(View view, CircularImageView avatar, EditText captionInput, TextView label) {
        rootView = view;
        this.avatar = avatar;
        this.captionInput = captionInput;
        this.label = label;
    }
}
