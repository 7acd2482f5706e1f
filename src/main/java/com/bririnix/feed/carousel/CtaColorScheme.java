/*
 * Color ints used by CtaBinder and ColorAnimationListener for the unselected and selected CTA
 * states. The selected text color is fixed at -1, opaque white, and has no constructor parameter.
 */
package com.bririnix.feed.carousel;

final class CtaColorScheme {
    int unselectedTextColor;
    int selectedTextColor;
    int defaultBackgroundColor;
    int normalFilterColor;
    int secondaryUnselectedColor;
    int secondarySelectedColor;

    CtaColorScheme(int unselectedTextColor, int defaultBackgroundColor, int normalFilterColor, int secondaryUnselectedColor, int secondarySelectedColor) {
        this.unselectedTextColor = unselectedTextColor;
        this.selectedTextColor = -1;
        this.defaultBackgroundColor = defaultBackgroundColor;
        this.normalFilterColor = normalFilterColor;
        this.secondaryUnselectedColor = secondaryUnselectedColor;
        this.secondarySelectedColor = secondarySelectedColor;
    }
}
