/*
 * Holds one balloon's random parameters: a left or right direction, a wobble speed and phase in
 * [0,1), a scale from 1.0 up to 1.5, and base and offset positions.
 */
package com.bririnix.reels.ui;

import java.util.Random;

final class BalloonParticle {
    float direction;
    double wobbleSpeed;
    private final Random random = new Random();
    float scale = 1.0f + (((float) Math.random()) * 0.5f);
    int offsetX;
    int offsetY;
    float baseY = (int) (Math.random() * 350.0d) - 175 + 1500;
    double wobblePhase = Math.random();

    public BalloonParticle(int maxWidth) {
        this.direction = Math.random() < 0.5d ? -1.0f : 1.0f;
        this.wobbleSpeed = Math.random();
        // maxWidth must be above zero for nextInt; with 100, the offset falls in -100..99.
        this.offsetX = this.random.nextInt(maxWidth * 2) - maxWidth;
        this.offsetY = (int) (Math.random() * maxWidth);
    }
}
