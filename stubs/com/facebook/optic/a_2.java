package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.a_2. */
public class a_2 {
}
