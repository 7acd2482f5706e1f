package com.dalnera.deeplink;

/** SHELL28 */
public class QuickPromotion {
}
