package com.bririnix.feed.ui.visibility;

public enum TranslationState {
    Original(0),
    Translated(1),
    Loading(2);

    /**
     * code is fixed per constant, so reordering the constants leaves the codes unchanged, unlike
     * ordinal().
     */
    public final int code;
    /** The state's part of a cache key (after an item id), e.g. "_1" for Translated. */
    public final String cacheKey;

    private TranslationState(int i) {
        this.code = i;
        this.cacheKey = "_" + i;
    }
}
