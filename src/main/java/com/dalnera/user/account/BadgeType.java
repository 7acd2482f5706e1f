package com.dalnera.user.account;

/**
 * What a biography entity links to: a mentioned user or a hashtag.
 */
public enum BadgeType {
    USER,
    HASHTAG
}
