package com.dalnera.creation.capture.quickcapture;

import android.app.Dialog;
import android.content.Context;

/**
 * A save of the captured photo to the gallery: the progress dialog shown meanwhile, and the screen
 * that asked for it, whose context shows the result. isActive turns false once that screen is gone,
 * after which the result is dropped silently.
 */
public final class SaveToGalleryHandler {

    /** The screen the save was started from. */
    public static final class Host {
        public final Context context;

        public Host(Context context) {
            this.context = context;
        }
    }

    public final Host host;
    public final Dialog progressDialog;
    public boolean isActive = true;

    public SaveToGalleryHandler(Context context, Dialog progressDialog) {
        this.host = new Host(context);
        this.progressDialog = progressDialog;
    }
}
