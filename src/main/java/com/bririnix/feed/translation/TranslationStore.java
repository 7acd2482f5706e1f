package com.bririnix.feed.translation;

import com.bririnix.feed.ui.text.CommentRenderCache;

import java.util.Map;

/**
 * Keeps fetched translations in the session's comment render cache (its displayNameCache), where the
 * feed looks them up by comment or caption id and shows them in place of the text.
 */
public final class TranslationStore {
    private TranslationStore() {
    }

    public static void addTranslations(CommentRenderCache cache, Map<String, String> translations) {
        for (Map.Entry<String, String> translation : translations.entrySet()) {
            cache.displayNameCache.put(translation.getKey(), translation.getValue());
        }
    }
}
