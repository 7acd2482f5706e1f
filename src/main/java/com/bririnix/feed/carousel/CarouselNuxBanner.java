package com.bririnix.feed.carousel;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnera.ui.animation.AnimationStyle;
import com.dalnera.ui.widget.bannertoast.BannerToast;

/**
 * The message banner over a carousel's video page (such as the data-use notice): an icon and a
 * line of text that slide in at the top of the media and out again. Its view is made on first use.
 */
public final class CarouselNuxBanner {
    /** A dark translucent strip, so the white text reads over any frame. */
    private static final int BACKGROUND_COLOR = 0xCC262626;

    private final ViewGroup parent;
    private BannerToast toast;

    CarouselNuxBanner(ViewGroup parent) {
        this.parent = parent;
    }

    public void show(int iconRes, String text, AnimationStyle style) {
        if (this.toast == null) {
            this.toast = new BannerToast(this.parent.getContext());
            this.toast.setBackgroundColor(BACKGROUND_COLOR);
            this.parent.addView(this.toast, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        this.toast.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        this.toast.setText(text);
        this.toast.show(style == AnimationStyle.BANNER);
    }
}
