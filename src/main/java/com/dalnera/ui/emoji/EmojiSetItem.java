package com.dalnera.ui.emoji;

/**
 * One emoji of the server's emoji set (id, the emoji's text as value, and the index of the set
 * that supports it), and the address of an emoji's image on the emoji host.
 */
public class EmojiSetItem {
    /** The emoji host; the system property dalnera.emoji.base_url points it elsewhere. */
    static final String DEFAULT_BASE_URL = "http://127.0.0.1:8088/emoji/";

    public String id;
    public String value;
    public int supportedEmojiSetIndex;

    /**
     * The image URL of the emoji: its code points in lower-case hex, joined by '_', as a PNG on
     * the emoji host. "\ud83d\udc4b" (U+1F44B) gives .../1f44b.png.
     */
    public static String forUrl(String emoji) {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < emoji.length(); ) {
            int codePoint = emoji.codePointAt(i);
            if (name.length() > 0) {
                name.append('_');
            }
            name.append(Integer.toHexString(codePoint));
            i += Character.charCount(codePoint);
        }
        return System.getProperty("dalnera.emoji.base_url", DEFAULT_BASE_URL) + name + ".png";
    }
}
