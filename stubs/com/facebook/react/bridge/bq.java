package com.facebook.react.bridge;

/** SHELL stand-in for com.facebook.react.bridge.bq. */
public class bq {
}
