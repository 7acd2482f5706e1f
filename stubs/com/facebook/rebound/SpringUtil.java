package com.facebook.rebound;

/** SHELL stand-in for com.facebook.rebound.SpringUtil. */
public class SpringUtil {
}
