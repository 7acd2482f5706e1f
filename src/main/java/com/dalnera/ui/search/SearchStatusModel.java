package com.dalnera.ui.search;

/** The message of a search's status row and its colour; the owner changes both in place. */
public final class SearchStatusModel {
    public String text;
    public int textColor;
}
