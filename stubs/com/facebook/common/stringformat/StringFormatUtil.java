package com.facebook.common.stringformat;

/** SHELL stand-in for com.facebook.common.stringformat.StringFormatUtil. */
public class StringFormatUtil {
}
