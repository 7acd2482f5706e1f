package com.dalnera.creation.capture.quickcapture;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.dalnera.common.ui.widget.viewstub.LazyView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaStack;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.widget.drawing.gl.GLDrawingView;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

/**
 * The drawing tool of quick capture's post-capture editing: a brush layer over the captured
 * media (made the first time it is needed) that takes the finger while the tool is ACTIVE, in the
 * colour picked on the palette.
 */
public class EditController {
    public final MediaStack mediaStack;
    public final UserSession userSession;
    public final View rootView;
    public final PostCaptureEditor host;
    public final LazyView textLayoutStub;
    public final ReboundViewPager palettePager;
    public final CirclePageIndicator paletteIndicator;
    public final ContactMyPicClickListener contactListener;
    public EditMode mode;
    /** The brush layer, once made. */
    public BrushLayer drawingHolder;
    /** The brush layer while a drawing session is open on the current item; null otherwise. */
    public BrushLayer activeSession;

    public EditController(MediaStack mediaStack, UserSession userSession, View rootView, PostCaptureEditor host, LazyView textLayoutStub,
            ReboundViewPager palettePager, CirclePageIndicator paletteIndicator, ContactMyPicClickListener contactListener) {
        this.mediaStack = mediaStack;
        this.userSession = userSession;
        this.rootView = rootView;
        this.host = host;
        this.textLayoutStub = textLayoutStub;
        this.palettePager = palettePager;
        this.paletteIndicator = paletteIndicator;
        this.contactListener = contactListener;
    }

    /** The brush layer, made over the camera preview the first time. */
    public final BrushLayer getDrawingHolder() {
        if (this.drawingHolder == null) {
            GLDrawingView view = new GLDrawingView(this.rootView.getContext());
            ViewGroup parent = (ViewGroup) this.rootView.findViewById(R.id.camera_preview_container);
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.drawingHolder = new BrushLayer(view);
        }
        return this.drawingHolder;
    }

    /** The brush layer whose drawing is rendered with the media (the same holder as getDrawingHolder). */
    public final BrushLayer getDrawingLayer() {
        return getDrawingHolder();
    }

    /** The brush layer and what controls it (the same holder as getDrawingHolder). */
    public final BrushLayer getCameraView() {
        return getDrawingHolder();
    }

    /** The brush layer's view. */
    public final View getView() {
        return getDrawingHolder().drawingView;
    }

    /** The brush colour for the next strokes. */
    public final void setColour(int colour) {
        getDrawingHolder().drawingView.brushColour = colour;
    }

    /** Opens drawing (ACTIVE) or closes it (STARTED). */
    public final void setActive(boolean active) {
        setMode(active ? EditMode.ACTIVE : EditMode.STARTED);
    }

    /**
     * ACTIVE opens a drawing session (the layer takes touches and the palette shows), SUSPENDED
     * sets it aside, STARTED closes it for a new item.
     */
    public final void setMode(EditMode mode) {
        this.mode = mode;
        BrushLayer holder = getDrawingHolder();
        switch (mode) {
            case ACTIVE:
                this.activeSession = holder;
                holder.controller.state.editing = true;
                holder.controller.resume();
                AnimationBuilder.show(true, this.palettePager, this.paletteIndicator);
                break;
            case SUSPENDED:
                holder.controller.state.editing = false;
                holder.controller.pause();
                AnimationBuilder.hide(true, this.palettePager, this.paletteIndicator);
                break;
            default:
                this.activeSession = null;
                holder.controller.state.editing = false;
                holder.controller.pause();
                AnimationBuilder.hide(false, this.palettePager, this.paletteIndicator);
                break;
        }
    }

    /** The brush layer of the current item and the controller of its input. */
    public static final class BrushLayer {
        public final GLDrawingView drawingView;
        public final DrawingController controller;

        BrushLayer(GLDrawingView drawingView) {
            this.drawingView = drawingView;
            this.controller = new DrawingController(drawingView);
        }
    }

    /** Lets the brush layer take the finger (resume) or pass it on (pause), and tracks strokes. */
    public static final class DrawingController {
        public final DrawingState state = new DrawingState();
        private final GLDrawingView drawingView;

        @SuppressLint("ClickableViewAccessibility")
        DrawingController(GLDrawingView drawingView) {
            this.drawingView = drawingView;
            drawingView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    int action = event.getActionMasked();
                    DrawingController.this.state.recording = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
                    // The view's own handling draws the stroke.
                    return false;
                }
            });
            pause();
        }

        public final void resume() {
            this.drawingView.setEnabled(true);
            this.drawingView.setClickable(true);
        }

        public final void pause() {
            this.state.recording = false;
            this.drawingView.setEnabled(false);
            this.drawingView.setClickable(false);
        }
    }

    /** Whether a stroke is being drawn (recording) and whether the drawing tool is open (editing). */
    public static final class DrawingState {
        boolean recording;
        boolean editing;

        public final boolean isRecording() {
            return this.recording;
        }

        public final boolean isEditing() {
            return this.editing;
        }
    }
}
