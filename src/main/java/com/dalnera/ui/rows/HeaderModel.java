package com.dalnera.ui.rows;

/** The text of a list's text row (FooterRowAdapter) and its colour; the owner changes both in place. */
public final class HeaderModel {
    public String text;
    public int textColor;
}
