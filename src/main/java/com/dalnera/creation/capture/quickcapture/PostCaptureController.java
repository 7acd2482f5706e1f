package com.dalnera.creation.capture.quickcapture;

import android.view.View;

/**
 * The controls of the post-capture screen around the captured media: the top bar (edit buttons),
 * the bottom bar (share buttons), the caption, the drawing and the stickers. CaptureUiController
 * prepares them for the captured media type (hidden while a photo is taken, shown once it is) and
 * puts them back to their defaults when the camera shows again.
 */
public class PostCaptureController {
    /** A bar of the screen, shown in its DEFAULT state and gone when HIDDEN. */
    public static final class BarController<S extends Enum<S>> {
        final View view;
        public S state;

        BarController(View view) {
            this.view = view;
        }

        public final void setState(S state) {
            this.state = state;
            if (this.view != null) {
                this.view.setVisibility("DEFAULT".equals(state.name()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** The caption typed over the media, in its container. */
    public static final class CaptionController {
        public final ViewHolder viewHolder;
        public final CaptionEditor editor;

        public CaptionController(View container, CaptionEditor editor) {
            this.viewHolder = new ViewHolder(container);
            this.editor = editor;
        }

        /** The caption is cleared for the next capture. */
        public final void reset() {
            this.editor.editText.setText(null);
        }
    }

    public static final class ViewHolder {
        public final View container;

        ViewHolder(View container) {
            this.container = container;
        }
    }

    public final BarController<TopBarState> topBarController;
    public final BarController<BottomBarState> bottomBarController;
    /** Null where the screen has no caption. */
    public final CaptionController captionController;
    /** Null where the screen has no drawing. */
    public final EditController drawingController;
    public final StickerController stickerController;
    /** The controls are prepared for a captured media. */
    public boolean active;
    /** The media type they were prepared for. */
    public MediaType mediaType;

    public PostCaptureController(View topBar, View bottomBar, CaptionController captionController,
                                 EditController drawingController, StickerController stickerController) {
        this.topBarController = new BarController<>(topBar);
        this.bottomBarController = new BarController<>(bottomBar);
        this.captionController = captionController;
        this.drawingController = drawingController;
        this.stickerController = stickerController;
    }

    /** Prepares the controls for the media type; they show only when show is set. */
    public final void prepare(MediaType mediaType, boolean show) {
        this.mediaType = mediaType;
        this.active = show;
        this.topBarController.setState(show ? TopBarState.DEFAULT : TopBarState.HIDDEN);
        this.bottomBarController.setState(show ? BottomBarState.DEFAULT : BottomBarState.HIDDEN);
    }
}
