package com.bririnix.feed.ui.visibility;

/**
 * The carousel mode of the main feed, from the setting dalnera.feed.carousel_mode ("inline" or
 * "delegated"; delegated when unset or unknown).
 */
public final class CarouselModeConfig {
    private CarouselModeConfig() {
    }

    public static CarouselMode get() {
        String value = System.getProperty("dalnera.feed.carousel_mode", "");
        return "inline".equalsIgnoreCase(value) ? CarouselMode.INLINE : CarouselMode.DELEGATED;
    }
}
