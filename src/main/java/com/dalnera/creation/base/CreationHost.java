package com.dalnera.creation.base;

/**
 * Implemented by the creation activity: hands its screens the one creation session. The session
 * is also the store of the session's photo edits by path (getPhotoSessionStore).
 */
public interface CreationHost {
    CreationSession getCreationSession();

    CreationSession getSession();

    CreationSession getPhotoSessionStore();

    com.dalnera.service.session.UserSession getEditorConfig();

    /** The creation screens' toolbar (the album's trash can is sized to it). */
    android.view.View getToolbarView();
}
