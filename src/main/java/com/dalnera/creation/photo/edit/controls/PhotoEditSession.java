package com.dalnera.creation.photo.edit.controls;

import android.os.Bundle;

import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.MediaSession;
import com.dalnera.util.creation.modes.CreationMode;

/**
 * What the photo editor edits: the creation session's current item (photoData, whose photo holds
 * the crop, file and capture metadata), the album it belongs to in carousel mode, the mode the
 * flow was opened in (a new profile photo is handed back instead of shared) and the flow's extras.
 */
public final class PhotoEditSession {
    /** The intent extra naming the flow's CreationMode; NORMAL without it. */
    public static final String EXTRA_CREATION_MODE = "PhotoEditSession.EXTRA_CREATION_MODE";

    public final CreationSession creationSession;
    public final MediaSession photoData;
    public final CreationSession.CarouselInfo carousel;
    public final CreationMode creationMode;
    public final Bundle extras;

    public PhotoEditSession(CreationSession creationSession, Bundle extras) {
        this.creationSession = creationSession;
        this.photoData = creationSession.currentMedia;
        this.carousel = creationSession.carouselInfo;
        this.extras = extras != null ? extras : new Bundle();
        CreationMode mode = CreationMode.fromString(this.extras.getString(EXTRA_CREATION_MODE));
        this.creationMode = mode != null ? mode : CreationMode.NORMAL;
        if (this.photoData.photo.metadata == null) {
            this.photoData.photo.metadata = creationSession.captureMetadata;
        }
    }

    /** Keeps the edited photo as an album item: the album editor shows it next. */
    public void commit() {
        if (!this.creationSession.mediaSessions.contains(this.photoData)) {
            this.creationSession.mediaSessions.add(this.photoData);
        }
        this.creationSession.albumModified = true;
    }
}
