package com.bririnix.archive.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.archive.fragment.ArchiveTabbedFragment;
import com.bririnix.reels.fragment.ArchiveReelShareFragment;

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
     * The story not posted yet (a file path or URL) at its own size, a video repeating when loop
     * is set, over the owner's highlights to add it to (the direct recipient picker's "add to
     * highlights" row).
     */
    public Fragment createMediaViewer(String userId, String mediaUrl, boolean isVideo, int width, int height, boolean loop) {
        return ArchiveReelShareFragment.newInstance(userId, mediaUrl, isVideo, width, height, loop);
    }
}
