/*
 * Checks the two listeners that chain a card's pulse by calling each one's onAnimationEnd by hand
 * and then reading which animation is set on the card.
 */
package com.bririnix.mainfeed.cards;

import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A card's pulse: the lift and the shrink start each other in turn on the same view.
 */
@RunWith(RobolectricTestRunner.class)
public class PulseAnimationTest {

    @Test
    public void liftAndShrinkAlternate() {
        View card = new View(RuntimeEnvironment.getApplication());
        Animation lift = new AlphaAnimation(0f, 1f);
        Animation shrink = new AlphaAnimation(1f, 0f);
        // Ending the shrink must start the lift on the card, and ending the lift must start the
        // shrink, so each hands over to the other.
        new ShrinkThenLiftListener(card, lift).onAnimationEnd(shrink);
        assertSame(lift, card.getAnimation());
        new LiftThenShrinkListener(card, shrink).onAnimationEnd(lift);
        assertSame(shrink, card.getAnimation());
    }
}
