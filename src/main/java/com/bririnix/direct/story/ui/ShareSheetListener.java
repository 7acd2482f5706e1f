/*
 * Callbacks for when a share sheet is shown and when it is dismissed.
 */
package com.bririnix.direct.story.ui;

public interface ShareSheetListener {
    void onDismissed() ;

    void onShown();
}
