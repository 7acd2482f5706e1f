package com.bririnix.audience;

/**
 * A pending change of the favorites list: the list screen it happens on and the friends it
 * selects, kept until the user answers the dialog that confirms it.
 */
public class ShowMoreEvent {
    public final SmallMediaRowHelper fragment;
    public final FriendSelection selection;

    public ShowMoreEvent(SmallMediaRowHelper fragment, FriendSelection selection) {
        this.fragment = fragment;
        this.selection = selection;
    }
}
