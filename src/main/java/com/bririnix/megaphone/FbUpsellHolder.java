/*
 * Holds the child views of one upsell megaphone view; FbUpsellAdapter fills it once at inflation
 * and stores it as the view's tag.
 */
package com.bririnix.megaphone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.ui.widget.textview.ImageWithTitleTextView;

final class FbUpsellHolder {
    View dismissButton;
    ViewGroup facepile;
    TextView message;
    ImageWithTitleTextView primaryButton;
    TextView title;

    public FbUpsellHolder() {}
}
