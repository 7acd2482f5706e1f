/*
 * Holds the video setting banner's views and animates its colours as the list it sits in scrolls.
 * The constructor looks up the title, status text and icon, and prepares two TransitionDrawables
 * over the same blue and white drawables, one fading white to blue and one blue to white. onScroll
 * switches between them when the first visible item moves to or from position 0. setAutoplayState
 * only changes the status text; AutoplayEventListener and VideoSettingBannerBinder call it.
 */
package com.bririnix.zerorating.banner;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.video.common.events.AutoplaySettingEvent;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.ui.colorfilter.ColorFilters;

public final class VideoSettingBannerHolder implements AbsListView.OnScrollListener {
    /**
     * True means the blue, white-text look used at the top of the list; it starts true, so a first
     * onScroll at position 0 changes nothing.
     */
    private boolean autoplayOn = true;
    private TransitionDrawable onBackground;
    private TransitionDrawable offBackground;
    public LinearLayout root;
    TextView titleText;
    TextView statusText;
    ImageView statusIcon;
    /**
     * VideoSettingBannerBinder registers this receiver with EventBus; it is built once per holder
     * in the constructor.
     */
    public EventReceiver<AutoplaySettingEvent> autoplayListener;

    public VideoSettingBannerHolder(LinearLayout rootView) {
        this.root = rootView;
        this.titleText = (TextView) rootView.findViewById(R.id.free_photo_text);
        this.statusText = (TextView) rootView.findViewById(R.id.video_setting_status_text);
        this.statusIcon = (ImageView) rootView.findViewById(R.id.video_setting_icon);
        Resources resources = rootView.getResources();
        Drawable blueDrawable = resources.getDrawable(R.drawable.video_setting_banner_background_blue);
        Drawable whiteDrawable = resources.getDrawable(R.drawable.video_setting_banner_background_white);
        this.onBackground = new TransitionDrawable(new Drawable[]{whiteDrawable, blueDrawable});
        this.offBackground = new TransitionDrawable(new Drawable[]{blueDrawable, whiteDrawable});
        this.autoplayListener = new AutoplayEventListener(this);
    }

    /**
     * Passing true shows the autoplay-on string, and false shows the off string.
     */
    public final void setAutoplayState(boolean disabled) {
        this.statusText.setText(disabled ? R.string.zero_rating_video_autoplay_on : R.string.zero_rating_video_autoplay_off);
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Blue style while the list is scrolled to the top, white otherwise.
        boolean visible = firstVisibleItem == 0;
        Resources resources = this.root.getResources();
        // Acts only when the top-of-list state flips, so scrolling further down does not restart
        // the 200 ms transition every callback.
        if (visible != this.autoplayOn) {
            this.autoplayOn = visible;
            // onBackground fades white to blue when the list returns to the top, and offBackground
            // fades blue to white when it leaves.
            TransitionDrawable background = this.autoplayOn ? this.onBackground : this.offBackground;
            this.root.setBackgroundDrawable(background);
            background.startTransition(200);
            TextView textView = this.titleText;
            // These colours match the BLUE and WHITE/LIGHT branches in VideoSettingBannerAdapter,
            // so each scroll state reproduces one of the inflate-time styles.
            textView.setTextColor(resources.getColor(visible ? R.color.white : R.color.zero_rating_video_settings_drawer_cancel_button_color));
            textView = this.statusText;
            textView.setTextColor(resources.getColor(visible ? R.color.white_60_transparent: R.color.zero_rating_video_settings_drawer_subtitle_color));
            ImageView imageView = this.statusIcon;
            imageView.setColorFilter(ColorFilters.create(resources.getColor(visible ? R.color.white : R.color.grey_3)));
        }
    }
}
