package com.facebook;

/** SHELL stand-in for com.facebook.Styleable. */
public class Styleable {
}
