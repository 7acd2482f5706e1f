package com.bririnix.reels.ui;

import android.app.Dialog;

/**
 * Holds a dialog for the click listeners of its own buttons, which are made before the dialog
 * itself (DismissClickListener, ProfilePhotoTipClickListener).
 */
public final class DialogHolder {
    public Dialog dialog;
}
