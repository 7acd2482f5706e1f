/*
 * Maps a share target to the id of its only recipient, and yields null for a null target or for
 * one with zero or several recipients.
 */
package com.bririnix.direct.inbox;

import com.dalnera.common.lang.base.Function;
import com.dalnera.model.direct.DirectShareTarget;

import java.util.Collections;

final class RecipientIdMapper implements Function {
    RecipientIdMapper() {
    }

    @Override
    public final Object apply(Object value) {
        DirectShareTarget target = (DirectShareTarget) value;
        return (target == null || Collections.unmodifiableList(target.recipients).size() != 1) ? null : Collections.unmodifiableList(target.recipients).get(0).id;
    }
}
