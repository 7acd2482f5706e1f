package com.dalnera.deeplink;

/** SHELL28 */
public interface QuickPromotionCallback {
}
