package com.bririnix.pendingmedia.model;

/** The story highlights a pending story is added to, kept as the JSON object it was stored as. */
public class HighlightsInfo {
    public String json;
}
