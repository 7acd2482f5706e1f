package com.dalnera.creation.state;

import com.bririnix.people.tagging.PeopleCallbacks;
import com.dalnera.common.events.Event;

/**
 * Posted (not dispatched) to open the branded-content partner picker; the picker reports to the
 * callbacks and shows the partner of the given id as selected (null: none).
 */
public final class OpenPeoplePickerEvent implements Event {
    public final PeopleCallbacks callbacks;
    public final String selectedUserId;

    public OpenPeoplePickerEvent(PeopleCallbacks callbacks, String selectedUserId) {
        this.callbacks = callbacks;
        this.selectedUserId = selectedUserId;
    }
}
