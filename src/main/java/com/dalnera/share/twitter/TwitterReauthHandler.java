package com.dalnera.share.twitter;

/** SHELL28 */
public class TwitterReauthHandler {
}
