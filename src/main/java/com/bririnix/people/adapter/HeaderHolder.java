/*
 * Caches a header row's title and more-button views in the row's tag.
 */
package com.bririnix.people.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class HeaderHolder {

    ImageView moreButton;
    TextView title;
}
