/*
 * Reasons a user can report a feed item; each keeps a string label, and for SEE_TOO_OFTEN the
 * label differs from the name.
 */
package com.bririnix.feed.ui.visibility;

public enum ReportReason {
    NONE("NONE"),
    NOT_INTERESTING("NOT_INTERESTING"),
    NOT_RELEVANT("NOT_RELEVANT"),
    SEE_TOO_OFTEN("KEEP_SEEING_THIS"),
    INAPPROPRIATE("INAPPROPRIATE");

    private String label;

    private ReportReason(String label) {
        this.label = label;
    }
}
