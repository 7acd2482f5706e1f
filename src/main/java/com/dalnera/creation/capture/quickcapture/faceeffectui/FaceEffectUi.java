package com.dalnera.creation.capture.quickcapture.faceeffectui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The label over the camera preview that shows the strength of the filter or face effect just
 * chosen. It shows for a while and then hides itself.
 */
public final class FaceEffectUi implements FaceEffectTrayDelegate {
    private final TextView label;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisible(false);
        }
    };

    public FaceEffectUi(ViewGroup root) {
        this.label = new TextView(root.getContext());
        this.label.setTextColor(Color.WHITE);
        this.label.setShadowLayer(4.0f, 0.0f, 0.0f, Color.BLACK);
        this.label.setTextSize(32.0f);
        this.label.setGravity(Gravity.CENTER);
        this.label.setVisibility(ViewGroup.GONE);
        root.addView(this.label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public final void setVisible(boolean visible) {
        this.label.removeCallbacks(this.hideRunnable);
        this.label.setVisibility(visible ? ViewGroup.VISIBLE : ViewGroup.GONE);
    }

    public final void hide() {
        setVisible(false);
    }

    /** Shows the text for durationMs. */
    public final void showLabel(CharSequence text, long durationMs) {
        this.label.setText(text);
        setVisible(true);
        this.label.postDelayed(this.hideRunnable, durationMs);
    }

    /** showLabel, as the video preview calls it with the filter's name. */
    public final void showValue(CharSequence text, long durationMs) {
        showLabel(text, durationMs);
    }

    /** Shows a strength value, rounded to a whole number, for durationMs. */
    public final void showValue(float value, long durationMs) {
        showLabel(String.valueOf(Math.round(value)), durationMs);
    }
}
