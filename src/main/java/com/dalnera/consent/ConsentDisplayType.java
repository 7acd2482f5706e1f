package com.dalnera.consent;

public enum ConsentDisplayType {
    MEGAPHONE("megaphone"),
    DIALOG("dialog"),
    BLOCKING("blocking"),
    UNKNOWN("unknown");
    
    private String label;

    private ConsentDisplayType(String str) {
        this.label = str;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
