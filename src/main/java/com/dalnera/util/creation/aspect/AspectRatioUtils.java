package com.dalnera.util.creation.aspect;

/** Shell. */
public class AspectRatioUtils {
}
