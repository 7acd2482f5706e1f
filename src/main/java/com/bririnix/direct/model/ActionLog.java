package com.bririnix.direct.model;

import android.text.SpannableString;

import java.util.List;

/**
 * Encapsulates action log for users and text styled appropriately.
 */
public final class ActionLog {

    public String description;
    /**
     * Null when the JSON value is not an array; it is not replaced with an empty list.
     */
    public List<BoldSpan> bold;
    /**
     * ActionLogParser never sets this field, so it stays null after parsing.
     */
    public SpannableString styledText;

}
