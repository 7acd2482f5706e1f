/*
 * Single callback that is run when the user cancels; CancelClickListener calls it on each click.
 */
package com.dalnera.consent;

public interface ActionCallback {
    void onCancel();
}
