package com.dalnera.creation.state;

/**
 * The screens of the creation flow. The flow starts in INIT; ADJUST is the filter editor shown
 * over the current screen, so it pushes no fragment of its own.
 */
public enum CreationState {
    INIT,
    GALLERY_PICKER,
    CROP,
    VIDEO_CROP,
    PHOTO_EDIT,
    VIDEO_EDIT,
    ALBUM_EDIT,
    ADJUST,
    MANAGE,
    SHARE,
    LOCATION_TAG,
    THUMBNAIL_VIEW,
    MANAGE_DRAFTS,
    ADVANCED_SETTINGS,
    BRANDED_CONTENT_TAG
}
