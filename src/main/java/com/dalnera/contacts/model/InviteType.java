package com.dalnera.contacts.model;

/** Whether a contact has been invited (1-based types; InviteButton switches on them). */
public final class InviteType {
    public static final int LOADING = 1;
    public static final int INVITED = 2;
    public static final int NOT_INVITED = 3;

    private InviteType() {
    }
}
