package com.dalnera.util.share;

/** Shell. */
public class InviteFacebookFriendsClickListener {
}
