package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.bl. */
public class bl {
}
