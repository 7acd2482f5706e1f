package com.dalnera.contacts.model;

/** Whether a contact has been invited. */
public enum InviteType {
    NOT_INVITED, INVITED
}
