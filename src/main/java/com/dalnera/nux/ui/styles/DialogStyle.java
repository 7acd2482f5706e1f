package com.dalnera.nux.ui.styles;

/**
 * The look of the sign-up and login dialogs (the "logging in" spinner): a light dialog theme.
 */
public final class DialogStyle {
    /** The dialog theme. */
    public final int theme = android.R.style.Theme_DeviceDefault_Light_Dialog;
}
