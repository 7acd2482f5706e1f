package com.dalnera.creation.state;

import com.bririnix.people.picker.UserPickerListener;
import com.dalnera.common.events.Event;

/**
 * Opens the branded-content partner search with the partner already tagged and the query typed.
 */
public final class BrandedContentTagEvent implements Event {
    public final UserPickerListener taggedUser;
    public final String query;

    public BrandedContentTagEvent(UserPickerListener taggedUser, String query) {
        this.taggedUser = taggedUser;
        this.query = query;
    }
}
