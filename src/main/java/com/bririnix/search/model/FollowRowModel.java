package com.bririnix.search.model;

/**
 * The state of one user row in a commenter list: its place in its section, whether the user is
 * chosen, and whether the user is blocked (the row's block button shows it).
 */
public class FollowRowModel {
    public int position;
    public boolean selected;
    public boolean blocked;
}
