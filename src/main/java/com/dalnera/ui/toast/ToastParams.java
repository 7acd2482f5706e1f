package com.dalnera.ui.toast;

/** What a posted toast shows: its message and, when not 0, its text colour. */
public class ToastParams {
    public String message;
    public int color;
}
