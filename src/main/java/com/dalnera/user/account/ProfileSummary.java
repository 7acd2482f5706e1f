package com.dalnera.user.account;

/**
 * One linked range of a profile's social-context line ("Followed by ..."): the characters from
 * start to end, and the username of the one account it names (null when it stands for several).
 */
public final class ProfileSummary {
    public int start;
    public int end;
    public String username;
}
