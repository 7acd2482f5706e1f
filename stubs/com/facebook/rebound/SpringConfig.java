package com.facebook.rebound;

/** SHELL stand-in for com.facebook.rebound.SpringConfig. */
public class SpringConfig {
}
