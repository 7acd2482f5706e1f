package com.dalnera.creation.capture.quickcapture;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.ui.widget.interactive.DrawableConfig;
import com.dalnera.ui.widget.interactive.DrawableInteractionListener;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

/**
 * The interactive drawable that the capture carries from the camera to the captured media (as the
 * story being replied to): it sits in the pre-capture container over the camera, moves to the
 * post-capture container with its transform when the media is shown, and back again (see
 * CaptureUiController). While pre-capture is active, touches on the preview reach the
 * pre-capture container through the touch handler. Removing the drawable hides it for good.
 */
public class InteractiveController implements DrawableInteractionListener {
    public final InteractiveDrawableContainer preCaptureContainer;
    public final InteractiveDrawableContainer postCaptureContainer;
    public final TouchHandler touchHandler = new TouchHandler();
    /** The drawable, or null once the user removed it. */
    public Drawable drawable;
    /** Its id in the container that holds it now. */
    public int drawableId;
    /** The user removed the drawable. */
    public boolean hidden;
    public boolean preCaptureActive;
    public boolean postCaptureActive;

    public InteractiveController(InteractiveDrawableContainer preCaptureContainer, InteractiveDrawableContainer postCaptureContainer,
                                 Drawable drawable) {
        this.preCaptureContainer = preCaptureContainer;
        this.postCaptureContainer = postCaptureContainer;
        this.drawable = drawable;
        this.drawableId = preCaptureContainer.addDrawable(drawable, buildConfig(true));
    }

    /** How the drawable is handled in a container: it moves and scales, and is deletable or not. */
    final DrawableConfig buildConfig(boolean deletable) {
        DrawableConfig config = new DrawableConfig();
        config.deletable = deletable;
        config.tag = "interactive";
        return config;
    }

    /** Hands the preview's touches to the pre-capture container while a listener is set. */
    public static final class TouchHandler implements View.OnTouchListener {
        InteractiveController listener;

        public final void setListener(InteractiveController listener) {
            this.listener = listener;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            return this.listener != null && this.listener.preCaptureActive
                    && this.listener.preCaptureContainer.onTouchEvent(event);
        }
    }

    @Override
    public final void onDrawableRemoved(Drawable removed) {
        if (removed == this.drawable) {
            this.drawable = null;
            this.hidden = true;
        }
    }

    @Override
    public final void onDrawableRemovedAt(int id, Drawable removed) {
        onDrawableRemoved(removed);
    }

    @Override
    public final void onDrawableAdded(int id, Drawable added) {
    }

    @Override
    public final void onDrawableChanged(int id, Drawable changed) {
    }

    @Override
    public final void onDrawableMoved(int id, Drawable moved) {
    }

    @Override
    public final void onDrawableScaled(Drawable scaled, float amount) {
    }

    @Override
    public final void onDrawableAnimated(int id, Drawable animated, boolean completed) {
    }

    @Override
    public final void onKeyboardShown() {
    }
}
