package com.dalnera.model.tappable;

/** Shell. */
public class TappableAreaUtil {
}
