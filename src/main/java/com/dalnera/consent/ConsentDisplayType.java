/*
 * Lists where the consent flow is shown; toString gives the lowercase label that ConsentAnalytics
 * logs as entry_point.
 */
package com.dalnera.consent;

public enum ConsentDisplayType {
    MEGAPHONE("megaphone"),
    DIALOG("dialog"),
    BLOCKING("blocking"),
    UNKNOWN("unknown");
    
    private String label;

    private ConsentDisplayType(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
