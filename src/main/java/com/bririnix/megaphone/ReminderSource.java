package com.bririnix.megaphone;

/**
 * The surface a megaphone was shown on, as its log names it.
 */
public enum ReminderSource {
    DIRECT_INBOX("direct_inbox"),
    NEWS_FEED("news_feed"),
    MAIN_FEED("main_feed"),
    PROFILE("profile");

    public final String key;

    ReminderSource(String key) {
        this.key = key;
    }
}
