package com.dalnera.contacts.model;

/**
 * Someone the user can invite to the app, and whether they were invited already (the invite
 * button then shows "invited" and is off).
 */
public class Contact {
    protected boolean invited;

    public boolean isInvited() {
        return this.invited;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }
}
