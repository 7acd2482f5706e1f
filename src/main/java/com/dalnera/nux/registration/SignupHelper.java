package com.dalnera.nux.registration;

import android.support.v4.app.Fragment;

import com.bririnix.flow.SignupStep;
import com.dalnera.user.followall.model.EntryPoint;

/**
 * What a sign-up step shown as a list of people to follow needs: the screen it asks its questions
 * from (texts, dialogs), and the step under which its events are logged.
 */
public final class SignupHelper {
    public final Fragment fragment;

    public SignupHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The sign-up step of a follow list from that source. */
    public static SignupStep toAnalyticsParams(EntryPoint entryPoint) {
        return entryPoint == EntryPoint.Contacts ? SignupStep.CONTACTS_UPSELL : SignupStep.FIND_FRIENDS_FB;
    }
}
