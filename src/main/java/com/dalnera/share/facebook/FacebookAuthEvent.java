package com.dalnera.share.facebook;

/** SHELL28 */
public class FacebookAuthEvent {
}
