package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.bq. */
public class bq {
}
