package com.dalnera.user.follow;

/**
 * The case of InviteButton's label switch for each invite type (contacts.model.InviteType, 1-based):
 * 1 loading, 2 invited, 3 invite.
 */
final class InviteTypeSwitchMap {
    static final int[] cases = {1, 2, 3};

    private InviteTypeSwitchMap() {
    }
}
