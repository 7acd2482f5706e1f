package com.bririnix.crashreport;

import com.facebook.acra.ab;

public final class AcraConfigHolder {
    /**
     * Process-wide mutable slot; null until some caller assigns it.
     */
    public static ab config;
    /** The app token that crash reports are sent with, set at the app's start. */
    public static String appToken;
}
