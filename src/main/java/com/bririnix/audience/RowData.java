/*
 * Immutable bundle of one row's context: owning fragment, user, selection source, row position and
 * key, each set once in the constructor.
 */
package com.bririnix.audience;

import com.dalnera.user.account.User;

public final class RowData {

    public final AudienceFragment owner;
    public final User user;
    public final SelectionSource source;
    public final int position;
    public final String key;

    RowData(AudienceFragment audienceFragment, User user, SelectionSource selectionSource, int position, String key) {
        owner = audienceFragment;
        this.user = user;
        source = selectionSource;
        this.position = position;
        this.key = key;
    }
}
