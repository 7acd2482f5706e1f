package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.PhotoInfo. */
public class PhotoInfo {
}
