package com.bririnix.archive.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.archive.fragment.ArchiveTabbedFragment;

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
}
