package com.bririnix.audience;

/** The tabs of the close friends list: the chosen members and the suggested people. */
public enum AudienceSection {
    MEMBERS,
    SUGGESTIONS
}
