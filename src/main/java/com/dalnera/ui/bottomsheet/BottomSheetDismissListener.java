package com.dalnera.ui.bottomsheet;

/** Hears that the bottom sheet it was added to closed. */
public interface BottomSheetDismissListener {
    void onDismiss();
}
