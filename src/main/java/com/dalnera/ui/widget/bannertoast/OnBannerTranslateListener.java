package com.dalnera.ui.widget.bannertoast;

/** A {@link TranslationListener} of a broadcast screen's banner toast. */
public interface OnBannerTranslateListener extends TranslationListener {
}
