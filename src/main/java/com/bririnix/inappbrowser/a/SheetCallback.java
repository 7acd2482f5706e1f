/*
 * Lets the sheet's owner hear of dismissal and veto touch handling.
 */
package com.bririnix.inappbrowser.a;

public interface SheetCallback {
    void onDismissed();

    boolean isTouchBlocked();
}
