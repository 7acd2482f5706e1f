package com.bririnix.save.target;

/**
 * The kind of thing a save request names; stored by name with pending saves. urlFormat is the
 * request path, filled with the target id and the save action ("save" or "unsave").
 */
public enum SaveTargetType {
    MEDIA("media/%s/%s/");

    public final String urlFormat;

    SaveTargetType(String urlFormat) {
        this.urlFormat = urlFormat;
    }
}
