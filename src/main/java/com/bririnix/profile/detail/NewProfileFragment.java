package com.bririnix.profile.detail;

import android.os.Bundle;

import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * The signed-in user's profile as settings opens it: built with no arguments, it takes the
 * current session's before ProfileFragment reads them.
 */
public class NewProfileFragment extends ProfileFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() == null) {
            Bundle arguments = new Bundle();
            UserSession session = UserSessionManager.instance.getSession();
            arguments.putString("AuthHelper.USER_ID", session.userId);
            setArguments(arguments);
        }
        super.onCreate(savedInstanceState);
    }
}
