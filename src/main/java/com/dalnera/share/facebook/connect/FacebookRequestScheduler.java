package com.dalnera.share.facebook.connect;

/** SHELL28 */
public class FacebookRequestScheduler {
}
