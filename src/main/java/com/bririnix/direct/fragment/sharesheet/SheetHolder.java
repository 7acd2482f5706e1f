/*
 * Holds a final reference to one DirectReshareSheetFragment.
 */
package com.bririnix.direct.fragment.sharesheet;

public final class SheetHolder {
    public final DirectReshareSheetFragment sheet;

    public SheetHolder(DirectReshareSheetFragment sheet) {
        this.sheet = sheet;
    }
}
