/*
 * Keeps a reference to one TextView.
 */
package com.bririnix.video.live.ui.streaming;

import android.widget.TextView;

public final class TextHolder {
    final TextView text;

    TextHolder(TextView textView) {
        this.text = textView;
    }
}
