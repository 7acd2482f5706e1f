// SHELL
package com.dalnera.ui.bottomsheet;

public interface BottomSheetDismissListener {
}
