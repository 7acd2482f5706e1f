/*
 * Records which user did which action and when, as filled in by UserActionParser. Equality and
 * hashing use the same three fields.
 */
package com.bririnix.direct.model;

import com.dalnera.common.lang.objects.IdComparator;

import java.util.Arrays;

public final class UserAction {
    public RavenEvent actionType;
    public Long timestamp;
    public String userId;

    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (this != o) {
            if (!(o instanceof UserAction)) {
                equal = false;
            } else {
                UserAction userAction = (UserAction) o;
                // timestamp is a boxed Long here, so it goes through IdComparator.isEqual rather
                // than ==, which would compare Long references.
                if (!(IdComparator.isEqual(this.timestamp, userAction.timestamp) && IdComparator.isEqual(this.actionType, userAction.actionType) && IdComparator.isEqual(this.userId, userAction.userId))) {
                    return false;
                }
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.actionType, this.timestamp, this.userId});
    }
}
