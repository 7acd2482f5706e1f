package com.bririnix.feed.translation;

/**
 * What language/translate/ is asked to translate; its value is sent as the "type" parameter.
 */
public enum TranslationType {
    BIOGRAPHY(3);

    public final int value;

    TranslationType(int value) {
        this.value = value;
    }
}
