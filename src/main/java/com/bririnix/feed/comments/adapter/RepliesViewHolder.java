/*
 * Caches the reply row's container and label. RepliesRowAdapter stores it as the row view's tag.
 */
package com.bririnix.feed.comments.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

final class RepliesViewHolder {
    ViewGroup container;
    TextView label;
}
