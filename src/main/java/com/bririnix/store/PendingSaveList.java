/*
 * Target of PendingSaveListParser; pendingSaves stays null unless the input holds an array.
 */
package com.bririnix.store;

import java.util.List;

public final class PendingSaveList {
    public List<PendingSave> pendingSaves;

    PendingSaveList() {
    }
}
