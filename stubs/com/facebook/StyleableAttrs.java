package com.facebook;

/** SHELL stand-in for com.facebook.StyleableAttrs. */
public class StyleableAttrs {
}
