package com.dalnera.ui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An image that pulses: it grows a little and settles again, over and over, and with several
 * images it shows the next one at each pulse (the avatars of a live or a story being loaded).
 */
public class PulsingMultiImageView extends IgImageView {
    private static final long PULSE_MS = 1200;
    private static final float PULSE_SCALE = 1.08f;

    private final List<String> urls = new ArrayList<>();
    private int index;
    private boolean animating;
    private final Runnable pulse = new Runnable() {
        @Override
        public void run() {
            if (!PulsingMultiImageView.this.animating) {
                return;
            }
            if (PulsingMultiImageView.this.urls.size() > 1) {
                PulsingMultiImageView.this.index = (PulsingMultiImageView.this.index + 1) % PulsingMultiImageView.this.urls.size();
                setUrlWithoutPlaceholder(PulsingMultiImageView.this.urls.get(PulsingMultiImageView.this.index));
            }
            animate().scaleX(PULSE_SCALE).scaleY(PULSE_SCALE).setDuration(PULSE_MS / 2).withEndAction(new Runnable() {
                @Override
                public void run() {
                    animate().scaleX(1f).scaleY(1f).setDuration(PULSE_MS / 2).withEndAction(null);
                }
            });
            postDelayed(this, PULSE_MS);
        }
    };

    public PulsingMultiImageView(Context context) {
        super(context);
    }

    public PulsingMultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the image at the URL and makes it pulse. */
    public void setAnimatingImageUrl(String url) {
        List<String> one = new ArrayList<>();
        one.add(url);
        setAnimatingImageUrls(one);
    }

    /** Shows the first image and then the next at each pulse, round and round. */
    public void setAnimatingImageUrls(List<String> urls) {
        stopAnimating();
        this.urls.clear();
        this.urls.addAll(urls);
        this.index = 0;
        if (this.urls.isEmpty()) {
            return;
        }
        setUrl(this.urls.get(0));
        this.animating = true;
        postDelayed(this.pulse, PULSE_MS);
    }

    public void stopAnimating() {
        this.animating = false;
        removeCallbacks(this.pulse);
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimating();
        super.onDetachedFromWindow();
    }
}
