package com.dalnera.ui.sheet;

import android.view.View;

/**
 * A fragment shown in a BottomSheetNavigator that takes part in the sheet: its size, whether it
 * may be dragged down, and the keyboard, slide and dismiss events.
 */
public interface SheetContent {
    View getContentView();

    /** The sheet height in pixels, or -1 to fill the screen. */
    int getPreferredHeight();

    /** Whether the sheet may be dragged down (and so closed) by the user. */
    boolean isDraggable();

    /** Whether the content is at its top, so that a downward drag moves the sheet, not the content. */
    boolean isScrolledToTop();

    /** The sheet moved down by offset pixels (extraOffset: any further shift of the sheet). */
    void onSheetOffsetChanged(int offset, int extraOffset);

    void onKeyboardShown(int keyboardHeight);

    void onKeyboardHidden();

    void onSheetDismissed();
}
