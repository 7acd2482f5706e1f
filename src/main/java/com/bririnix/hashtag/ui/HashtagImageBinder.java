/*
 * Shows a hashtag's profile picture in an image view. When the hashtag has no picture URL, it
 * shows a built-in hashtag drawable instead, inset by a padding read from resources.
 */
package com.bririnix.hashtag.ui;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.model.hashtag.Hashtag;

public final class HashtagImageBinder {
    public static void bind(IgImageView view, Hashtag hashtag) {
        if (TextUtils.isEmpty(hashtag.profilePicUrl)) {
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.search_hashtag_redesign));
            int dimensionPixelSize = view.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.hashtag_image_header_view_padding);
            view.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
            return;
        }
        view.setUrl(hashtag.profilePicUrl);
        // Padding is reset because a view bound earlier to the placeholder would otherwise keep
        // that inset around the loaded picture.
        view.setPadding(0, 0, 0, 0);
    }
}
