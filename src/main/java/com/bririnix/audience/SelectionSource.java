package com.bririnix.audience;

/** The list a person was picked from in the close friends screen. */
public enum SelectionSource {
    MEMBER,
    SUGGESTION,
    SEARCH
}
