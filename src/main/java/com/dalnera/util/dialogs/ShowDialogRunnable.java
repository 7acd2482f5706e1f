package com.dalnera.util.dialogs;

/** Shell. */
public class ShowDialogRunnable {
}
