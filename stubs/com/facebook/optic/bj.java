package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.bj. */
public class bj {
}
