package com.dalnera.ui.widget.bannertoast;

/** Told how far a {@link BannerToast} pushes down what is below it, as it slides. */
public interface TranslationListener {
    void onTranslationChanged(float translationY);
}
