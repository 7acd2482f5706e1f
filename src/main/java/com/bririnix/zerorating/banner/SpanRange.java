package com.bririnix.zerorating.banner;

import com.bririnix.freedata.banner.FreeDataBannerType;

/**
 * The banner styles that VideoSettingBannerAdapter takes, the values of FreeDataBannerType that
 * the screens hand it.
 */
final class SpanRange {
    static final int BLUE = FreeDataBannerType.BLUE;
    static final int WHITE = FreeDataBannerType.WHITE;
    static final int LIGHT = FreeDataBannerType.LIGHT;

    private SpanRange() {
    }
}
