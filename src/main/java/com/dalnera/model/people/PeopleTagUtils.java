package com.dalnera.model.people;

import com.dalnera.user.account.User;

import java.util.List;

/**
 * Questions about lists of people tags.
 */
public final class PeopleTagUtils {

    /** Whether one of the tags is of the user, matched by id. */
    public static boolean containsUser(List<PeopleTag> tags, User user) {
        if (tags == null || user == null || user.pk == null) {
            return false;
        }
        for (PeopleTag tag : tags) {
            if (user.pk.equals(tag.user.pk)) {
                return true;
            }
        }
        return false;
    }
}
