/*
 * Caches the child views of a self update megaphone; SelfUpdateBinder.inflate fills it and stores
 * it as the view's tag.
 */
package com.bririnix.megaphone;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.textview.ImageWithTitleTextView;

final class SelfUpdateHolder {
    View dismissButton;
    TextView releaseNotes;
    TextView subtitle;
    TextView title;
    ImageWithTitleTextView updateButton;

    public SelfUpdateHolder() {}
}
