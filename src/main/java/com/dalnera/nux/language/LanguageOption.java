package com.dalnera.nux.language;

/**
 * One entry of the sign-up screen's language picker: the locale code stored in the preferences
 * ("en-US"; empty for the device's language) and the name the picker shows.
 */
public final class LanguageOption {
    public final String code;
    public final String name;

    public LanguageOption(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
