package com.dalnera.contacts.sync;

import android.content.Context;
import android.content.Intent;

import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.people.ExplorePeopleFragment;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.service.session.UserSession;

/**
 * Intents of the contacts screens: create opens the people screen (ExplorePeopleFragment, with the
 * arguments the explore factory gives it), whose contacts row turns sync on, in a modal activity
 * for the user.
 */
public final class ContactsSyncIntents {
    static final String FIND_PEOPLE = "find_people";

    private ContactsSyncIntents() {
    }

    public static Intent create(Context context, UserSession session) {
        ModalActivity.registerFragment(FIND_PEOPLE, ExplorePeopleFragment.class.getName());
        return new TransparentModalRequest(ModalActivity.class, FIND_PEOPLE,
                ExploreHost.instance.getChannel().newExplorePeopleFragmentDefault(FIND_PEOPLE, null).getArguments(), null, session.userId).build(context);
    }
}
