package com.bririnix.archive.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.archive.fragment.ArchiveTabbedFragment;
import com.bririnix.archive.fragment.MediaPreviewFragment;

/**
 * Makes the screens of the story archive for the other parts of the app (the profile's archive
 * button): the archive itself, its grid and calendar tabs.
 */
public class ArchiveController {

    /** The archive screen of the given user. */
    public Fragment createArchiveFragment(String userId) {
        Fragment fragment = new ArchiveTabbedFragment();
        Bundle arguments = new Bundle();
        arguments.putString("AuthHelper.USER_ID", userId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * A look at media that is not posted yet (a file path or URL), at its own size; a video
     * repeats when loop is set.
     */
    public Fragment createMediaViewer(String userId, String mediaUrl, boolean isVideo, int width, int height, boolean loop) {
        return MediaPreviewFragment.newInstance(userId, mediaUrl, isVideo, width, height, loop);
    }
}
