package com.bririnix.feed.translation;

import com.bririnix.feed.ui.text.CommentRenderCache;

import java.util.Map;

/**
 * Keeps fetched translations in the session's comment render cache, where the feed looks them up
 * by comment or caption id.
 */
public final class TranslationStore {
    private TranslationStore() {
    }

    public static void addTranslations(CommentRenderCache cache, Map<String, String> translations) {
        cache.translations.putAll(translations);
    }
}
