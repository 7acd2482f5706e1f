/*
 * Receives the warning dialog's events: shown, confirmed, cancelled and dismissed.
 */
package com.bririnix.discovery.warning;

public interface WarningCallback {
    void onCancelled();

    void onConfirmed();

    void onDismissed();

    void onShown();
}
