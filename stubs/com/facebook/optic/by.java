package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.by. */
public class by {
}
