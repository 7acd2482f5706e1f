package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.dd. */
public class dd {
}
