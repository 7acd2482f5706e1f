/*
 * Lets the user pick a color from the camera preview by dragging a magnifier icon over a panel.
 * The icon's translation is clamped to the panel, and sampleColor reads the pixel of previewBitmap
 * under the icon's pointer. Listeners hear each color change, the final choice and any dismissal.
 * onTouch reports the selection on finger up or cancel and forwards every event to a gesture
 * detector with long press off. panel, magnifierIcon and previewBitmap are not set by the
 * constructor and must be in place before translation or sampling is used.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.ui.widget.textureview.MultiListenerTextureView;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.widget.drawing.EyedropperColorPickerTool;
import com.dalnera.ui.widget.drawing.gl.GLDrawingView;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import java.util.ArrayList;
import java.util.List;

public final class EyedropperController implements View.OnTouchListener {
    public final com.dalnera.ui.widget.drawing.EyedropperDrawable eyedropperDrawable;
    FrameLayout panel;
    final ViewStub pickerStub;
    final EyedropperColorPickerTool colorPickerTool;
    final MultiListenerTextureView photoTextureView;
    final MultiListenerTextureView videoTextureView;
    final InteractiveDrawableContainer drawableContainer;
    final LazyView<GLDrawingView> drawingViewHolder;
    private final GestureDetectorCompat gestureDetector;
    View rootView;
    public ImageView magnifierIcon;
    public float translationX;
    public float translationY;
    Bitmap previewBitmap;
    public boolean moved;
    /**
     * Listeners are called in registration order, and addListener skips one equal to an existing
     * entry.
     */
    public final List<GroupMyPicClickListener> listeners = new ArrayList<>();
    /**
     * Stays -1 until sampleColor first runs, and that is the value onColorSelected receives if the
     * finger lifts before any sample.
     */
    private int pickedColor = -1;

    public EyedropperController(View root, InteractiveDrawableContainer drawableContainer, LazyView<GLDrawingView> gLDrawingView) {
        Resources resources = root.getResources();
        Context context = root.getContext();
        this.rootView = root;
        this.pickerStub = (ViewStub) root.findViewById(R.id.eyedropper_color_picker_stub);
        this.colorPickerTool = (EyedropperColorPickerTool) root.findViewById(R.id.eyedropper_color_picker_tool);
        this.photoTextureView = (MultiListenerTextureView) root.findViewById(R.id.camera_photo_texture_view);
        this.videoTextureView = (MultiListenerTextureView) root.findViewById(R.id.camera_video_preview);
        this.drawableContainer = drawableContainer;
        this.drawingViewHolder = gLDrawingView;
        this.gestureDetector = new GestureDetectorCompat(context, new EyedropperGestureListener(this));
        this.gestureDetector.setIsLongpressEnabled(false);
        this.eyedropperDrawable = new com.dalnera.ui.widget.drawing.EyedropperDrawable(resources);
        this.colorPickerTool.setOnClickListener(new EyedropperClickListener(this));
    }

    public final void dismiss() {
        if (isPanelVisible()) {
            // Listeners are notified only if the panel was visible, so dismissing an already
            // hidden panel does nothing.
            fadeOutPanel();
            for (int i = 0; i < this.listeners.size(); i++) {
                this.listeners.get(i).onEyedropperDismissed();
            }
        }
    }

    public final void setTranslationX(float translationX) {
        // Clamps to half the panel width on either side of centre, using integer division: a width
        // of 400 and a request of 250 give 200.
        this.translationX = Math.max((float) ((-this.panel.getWidth()) / 2), Math.min(translationX, (float) (this.panel.getWidth() / 2)));
        applyTranslation();
    }

    public final void addListener(GroupMyPicClickListener groupMyPicClickListener) {
        if (!this.listeners.contains(groupMyPicClickListener)) {
            this.listeners.add(groupMyPicClickListener);
        }
    }

    public final void setTranslationY(float translationY) {
        // Applies the same clamp vertically, shifted so the drawable's pointer rather than its
        // centre stays inside. With panel height 800, pointerY 150, paddingTop 10 and intrinsic
        // height 200, the range is -440 to 360.
        this.translationY = Math.max((((float) ((-this.panel.getHeight()) / 2)) - ((float) (this.eyedropperDrawable.pointerY - this.eyedropperDrawable.paddingTop))) + ((float) (this.eyedropperDrawable.getIntrinsicHeight() / 2)), Math.min(translationY, (((float) (this.panel.getHeight() / 2)) - ((float) (this.eyedropperDrawable.pointerY - this.eyedropperDrawable.paddingTop))) + ((float) (this.eyedropperDrawable.getIntrinsicHeight() / 2))));
        applyTranslation();
    }

    public final boolean isPanelVisible() {
        return this.panel != null && this.panel.getVisibility() == View.VISIBLE;
    }

    public final void sampleColor() {
        // The sample point is the circle centre horizontally and the pointer vertically. Each
        // coordinate is clamped into the bitmap and truncated to int, so a position past the edge
        // reads the edge pixel: a centre x of 144 on a 120-pixel-wide bitmap reads column 119.
        float max = Math.max(0.0f, Math.min(getDrawableCenterX(this), (float) (this.previewBitmap.getWidth() - 1)));
        float y = this.magnifierIcon.getY();
        com.dalnera.ui.widget.drawing.EyedropperDrawable drawable = this.eyedropperDrawable;
        float max2 = Math.max(0.0f, Math.min(y + ((float) (drawable.pointerY - drawable.paddingTop)), (float) (this.previewBitmap.getHeight() - 1)));
        this.pickedColor = this.previewBitmap.getPixel((int) max, (int) max2);
        this.eyedropperDrawable.fillPaint.setColor(this.pickedColor);
        this.eyedropperDrawable.invalidateSelf();
        this.colorPickerTool.setColor(this.pickedColor);
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onColorChanged(this.pickedColor);
        }
    }

    private void applyTranslation() {
        this.magnifierIcon.setTranslationX(this.translationX);
        this.magnifierIcon.setTranslationY(this.translationY);
    }

    private void fadeOutPanel() {
        if (isPanelVisible()) {
            AnimationBuilder.hide(true, this.panel);
            this.colorPickerTool.controller.b(0.0d);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (MotionEventCompat.getActionMasked(motionEvent)) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Listeners get the last sampled color before the panel fades, and the gesture
                // detector still receives this up or cancel event afterward.
                for (int i = 0; i < this.listeners.size(); i++) {
                    this.listeners.get(i).onColorSelected(this.pickedColor);
                }
                fadeOutPanel();
                break;
            default:
                break;
        }
        this.gestureDetector.onTouchEvent(motionEvent);
        // Returning true keeps the whole touch stream coming to this listener, including the moves
        // after the down event.
        return true;
    }

    public static float getDrawableCenterX(EyedropperController eyedropperController) {
        // With icon x 100, paddingLeft 10, circleDiameter 60 and strokeWidth 4, the result is 100
        // + 10 + 30 + 4 = 144.
        return eyedropperController.magnifierIcon.getX() + ((float) (eyedropperController.eyedropperDrawable.paddingLeft + (eyedropperController.eyedropperDrawable.circleDiameter / 2) + eyedropperController.eyedropperDrawable.strokeWidth));
    }
}
