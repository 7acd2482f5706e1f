/*
 * Blinks with one alpha animator that fades from 1 to 0 and back, 800 ms each way, without end.
 * The animator is created when blinking starts and cancelled and dropped when it stops. Detaching
 * stops it too.
 */
package com.dalnera.ui.widget.imageview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An icon that, while blinking (a video playing in place), fades out and in again and again. */
public class BlinkingImageView extends ImageView {
    private static final long BLINK_MS = 800;
    private ObjectAnimator blink;

    public BlinkingImageView(Context context) {
        super(context);
    }

    public BlinkingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlinking(boolean blinking) {
        if (blinking) {
            // An existing animator means the view is already blinking, so repeated calls do not
            // restart the fade.
            if (this.blink == null) {
                this.blink = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
                this.blink.setDuration(BLINK_MS);
                this.blink.setRepeatCount(ValueAnimator.INFINITE);
                this.blink.setRepeatMode(ValueAnimator.REVERSE);
                this.blink.start();
            }
        } else if (this.blink != null) {
            this.blink.cancel();
            this.blink = null;
            // Cancelling can leave the icon half faded, so full opacity is restored.
            setAlpha(1f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setBlinking(false);
    }
}
