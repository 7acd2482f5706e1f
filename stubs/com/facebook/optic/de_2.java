package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.de_2. */
public interface de_2 {
}
