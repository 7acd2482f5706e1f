package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.df. */
public class df {
}
