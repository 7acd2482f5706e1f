package com.dalnera.util.nux;

/** Shell. */
public class CarouselNuxUtil {
}
