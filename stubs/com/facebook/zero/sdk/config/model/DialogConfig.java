package com.facebook.zero.sdk.config.model;

/** SHELL stand-in for com.facebook.zero.sdk.config.model.DialogConfig. */
public class DialogConfig {
}
