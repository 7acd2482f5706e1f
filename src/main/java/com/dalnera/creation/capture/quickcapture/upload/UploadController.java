package com.dalnera.creation.capture.quickcapture.upload;

import android.view.View;

import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.creation.capture.quickcapture.QuickCapturePhotoController;
import com.dalnera.creation.capture.quickcapture.CapturedVideoController;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaStack;

/**
 * The post-capture screen of a capture of several items: the media stack that holds them, shown
 * through the photo or video preview by the stack's media type, with the view that pages between
 * them. Navigation logging names it on its own.
 */
public class UploadController implements AnalyticsSession {
    public final MediaStack mediaStack;
    public final QuickCapturePhotoController photoController;
    public final CapturedVideoController videoController;
    public final MediaView mediaView;

    public UploadController(MediaStack mediaStack, QuickCapturePhotoController photoController,
                            CapturedVideoController videoController, View pagerView) {
        this.mediaStack = mediaStack;
        this.photoController = photoController;
        this.videoController = videoController;
        this.mediaView = new MediaView(pagerView);
    }

    /** The view that pages between the items. */
    public static final class MediaView {
        public final View view;

        MediaView(View view) {
            this.view = view;
        }

        public final void setVisible(boolean visible) {
            if (this.view != null) {
                this.view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** The camera shows again: both previews are released. */
    public final void reset() {
        this.photoController.reset();
        this.videoController.reset();
    }

    @Override
    public final String getModuleName() {
        return "reel_composer_multi_capture";
    }
}
