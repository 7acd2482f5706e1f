package com.dalnera.common.gallery;

/** Shell. */
public class Draft {
}
