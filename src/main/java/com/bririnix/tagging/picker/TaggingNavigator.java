package com.bririnix.tagging.picker;

import android.support.v4.app.FragmentManager;

import com.bririnix.people.picker.UserPickerListener;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

/**
 * Opens the tagging screens.
 */
public final class TaggingNavigator {
    private TaggingNavigator() {
    }

    /**
     * Pushes the people picker of userId's session. The listener hears the chosen user, or a skip
     * (offered when showSkip), a removal (offered when a user, currentName, is tagged already) or a
     * cancel (the screen left without a choice).
     */
    public static void showUserPicker(FragmentManager fragmentManager, String userId, UserPickerListener listener, boolean showSkip, String currentName) {
        UserPickerFragment fragment = new UserPickerFragment();
        fragment.setUserId(userId);
        fragment.listener = listener;
        fragment.showSkip = showSkip;
        fragment.currentName = currentName;
        BackStackRequest request = new BackStackRequest(fragmentManager);
        request.fragment = fragment;
        request.commit(BackStackTransition.PUSH);
    }
}
