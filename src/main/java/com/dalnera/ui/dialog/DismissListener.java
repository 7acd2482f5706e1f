package com.dalnera.ui.dialog;

/**
 * Hears that a dialog, menu or sheet has been closed.
 */
public interface DismissListener {
    void onDismiss();
}
