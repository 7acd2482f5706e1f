package com.bririnix.facebook;

/** SHELL28 */
public class FacebookSession {
}
