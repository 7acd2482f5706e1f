/*
 * Process-wide singleton holding one ClamshellTransition in a mutable public field.
 */
package com.bririnix.explore.ui;

public final class ClamshellHolder {
    public ClamshellTransition state;
    public static final ClamshellHolder INSTANCE = new ClamshellHolder();

    private ClamshellHolder() {
    }
}
