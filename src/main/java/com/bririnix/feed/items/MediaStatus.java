package com.bririnix.feed.items;

/**
 * States of a feed item that its views read: POSTED once its upload is done (its caption becomes
 * tappable), and how its location subtitle is highlighted, ALWAYS or CONDITIONAL (only while the
 * item itself is highlighted).
 */
public enum MediaStatus {
    POSTED,
    ALWAYS,
    CONDITIONAL
}
