package com.bririnix.locale;

/**
 * One language the app can be shown in: its locale code ("language-country", such as "en-US"),
 * the string naming it in the current language and the string naming it in itself.
 */
public final class LocaleItem {
    public final String code;
    public final int nameRes;
    public final int translationRes;

    public LocaleItem(String code, int nameRes, int translationRes) {
        this.code = code;
        this.nameRes = nameRes;
        this.translationRes = translationRes;
    }
}
