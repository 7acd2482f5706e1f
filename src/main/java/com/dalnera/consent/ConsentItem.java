package com.dalnera.consent;

import java.util.ArrayList;

/**
 * One thing a consent screen asks the user: its key (the name of its answer in consent/update/),
 * the answer given so far, what it is about, the age it applies from, and its text.
 */
public final class ConsentItem {
    public String consentKey;
    public ConsentState consentState;
    public ContentType contentType;
    public int consentAge;
    public String headline;
    public ArrayList<StyledText> paragraphs;
}
