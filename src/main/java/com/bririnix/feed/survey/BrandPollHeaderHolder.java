/*
 * Caches the header row's title, subtitle, owner image and overflow icon, kept as the row view's
 * tag for rebinding.
 */
package com.bririnix.feed.survey;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

public final class BrandPollHeaderHolder {
    CircularImageView headerImage;
    ImageView moreImage;
    TextView subtitle;
    TextView title;
}
