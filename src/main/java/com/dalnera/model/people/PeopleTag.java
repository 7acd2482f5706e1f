package com.dalnera.model.people;

import android.graphics.PointF;

import com.dalnera.user.account.User;

/**
 * A person tagged in a photo: the user, and where in the photo the tag sits (fractions of the
 * width and height). Two tags are equal when they tag the same user id.
 */
public class PeopleTag {
    public final User user = new User();
    public PointF position;

    /** The tagged user, whose id this tag reads and writes. */
    public final PeopleTag getTaggedModel() {
        return this;
    }

    public final String getId() {
        return this.user.pk;
    }

    public final void setId(String id) {
        this.user.pk = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PeopleTag && this.user.pk != null && this.user.pk.equals(((PeopleTag) other).user.pk);
    }

    @Override
    public int hashCode() {
        return this.user.pk != null ? this.user.pk.hashCode() : 0;
    }
}
