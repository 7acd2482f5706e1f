/*
 * Holds a row's root view and its title and subtitle texts.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;
import android.widget.TextView;

public final class TextRowHolder {
    View root;
    TextView subtitle;
    TextView title;
}
