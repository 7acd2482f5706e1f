package com.bririnix.megaphone.model;

/**
 * The kinds of megaphone (the banner over a feed, inbox or profile), each with the key the server
 * names it by.
 */
public enum MegaphoneType {
    GENERIC("generic"),
    SELF_UPDATE("self_update"),
    FB_CONNECT("fb_connect"),
    VK_CONNECT("vk_connect"),
    CONTACT_IMPORT_CONNECT("contact_import_connect"),
    FB_UPSELL("fb_upsell"),
    CONFIRM_PHONE("confirm_phone"),
    CONFIRM_EMAIL_CLIFF("confirm_email_cliff");

    public final String key;

    MegaphoneType(String key) {
        this.key = key;
    }

    /** The type of a key, ignoring case; null for an unknown or missing key. */
    public static MegaphoneType fromKey(String key) {
        for (MegaphoneType type : values()) {
            if (type.key.equalsIgnoreCase(key)) {
                return type;
            }
        }
        return null;
    }
}
