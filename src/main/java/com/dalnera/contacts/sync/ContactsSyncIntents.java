package com.dalnera.contacts.sync;

import android.content.Context;
import android.content.Intent;

import com.bririnix.explore.people.FindPeopleFragment;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.service.session.UserSession;

/**
 * Intents of the contacts screens: create opens the people screen (FindPeopleFragment), whose
 * contacts row turns sync on, in a modal activity for the user.
 */
public final class ContactsSyncIntents {
    static final String FIND_PEOPLE = "find_people";

    private ContactsSyncIntents() {
    }

    public static Intent create(Context context, UserSession session) {
        ModalActivity.registerFragment(FIND_PEOPLE, FindPeopleFragment.class.getName());
        return new TransparentModalRequest(ModalActivity.class, FIND_PEOPLE, null, null, session.userId).build(context);
    }
}
