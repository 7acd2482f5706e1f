package com.dalnera.creation.capture.quickcapture;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Set up once the camera screen may read the gallery (its permissions granted): it watches the
 * device's media store, and every new or changed photo or video reloads the gallery strip.
 */
public final class CameraReadyListener extends ContentObserver {
    public final Registry registry;
    final GalleryStripController galleryController;

    public CameraReadyListener(Context context, GalleryStripController galleryController) {
        super(new Handler(Looper.getMainLooper()));
        this.registry = new Registry(context.getContentResolver());
        this.galleryController = galleryController;
    }

    @Override
    public final void onChange(boolean selfChange) {
        this.galleryController.loadMedia();
    }

    /** Where the listener watches the media store: registered at most once, until unregistered. */
    public static final class Registry {
        final ContentResolver resolver;
        private CameraReadyListener registered;

        Registry(ContentResolver resolver) {
            this.resolver = resolver;
        }

        public final void register(CameraReadyListener listener) {
            if (this.registered == null) {
                this.resolver.registerContentObserver(MediaStore.Files.getContentUri("external"), true, listener);
                this.registered = listener;
            }
        }

        public final void unregister() {
            if (this.registered != null) {
                this.resolver.unregisterContentObserver(this.registered);
                this.registered = null;
            }
        }
    }
}
