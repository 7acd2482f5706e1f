/*
 * Keeps a view stub together with a container and a text view, both null until assigned after
 * construction.
 */
package com.bririnix.reels.viewer;

import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

public final class MentionViewHolder {
    final ViewStub stub;
    ViewGroup container;
    TextView textView;

    MentionViewHolder(ViewStub stub) {
        this.stub = stub;
    }
}
