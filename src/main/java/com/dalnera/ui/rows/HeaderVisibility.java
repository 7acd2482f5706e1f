package com.dalnera.ui.rows;

/** Whether a list's text row (FooterRowAdapter) shows its text. */
public final class HeaderVisibility {
    public boolean visible;
}
