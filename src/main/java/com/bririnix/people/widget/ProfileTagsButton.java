/*
 * A button that shows the photos-of-you icon with a count badge. Every constructor inflates the
 * layout into this frame and caches the two views. Click listeners are set on the icon.
 */
package com.bririnix.people.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.newsfeed.util.BadgeUtils;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

public class ProfileTagsButton
        extends FrameLayout {

    private ColorFilterAlphaImageView imageView;
    private TextView countText;

    public ProfileTagsButton(Context context) {
        super(context);

        init();
    }

    public ProfileTagsButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ProfileTagsButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_button_profile_tags, this);
        imageView = (ColorFilterAlphaImageView) this.findViewById(R.id.button_profile_tags_imageview);
        countText = (TextView) this.findViewById(R.id.button_profile_tags_textview);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Clicks are attached to the icon view, not to this frame.
        imageView.setOnClickListener(listener);
    }

    /**
     * A count above zero shows the badge, and zero or less hides it. For example, 7 shows "7", 99
     * shows "99", and 100 or more shows a fixed three-character placeholder instead of the number.
     */
    public void setPhotosOfYouCount(int count) {
        if (count > 0) {
            countText.setVisibility(View.VISIBLE);
            BadgeUtils.setBadgeText(countText, count < 100 ? String.valueOf(count) : "\u2022\u2022\u2022");
        } else {
            countText.setVisibility(View.GONE);
        }
    }
}
