/*
 * Caches the hidden-posts row's text and link views for reuse.
 */
package com.bririnix.explore.adapters;

import android.view.View;
import android.widget.TextView;

public final class HiddenPostsViewHolder {
    TextView postsHiddenText;

    View learnMoreView;
}
