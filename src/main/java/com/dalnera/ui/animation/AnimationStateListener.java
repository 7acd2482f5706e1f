package com.dalnera.ui.animation;

/**
 * Hears an {@link IndicatorAnimator}: the indicator (a carousel's "2/5" pill) is put back at rest,
 * faded in, followed through its fade, faded out and hidden; the slide and scale steps tell of a
 * moving indicator.
 */
public interface AnimationStateListener {
    void onReset();

    void onFadeIn();

    void onFadeUpdate(float alpha);

    void onFadeOut();

    void onHidden();

    void onScaleUpdate(float scale);

    void onTranslateUpdate(float translation);

    void onSlideUpdate(int offset);

    void onOffsetChanged(int offset);

    void onIndexChanged(int index);
}
