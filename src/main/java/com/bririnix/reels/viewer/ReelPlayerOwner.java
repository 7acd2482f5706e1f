/*
 * Gives access to a CtaAnimationState through getPlayer.
 */
package com.bririnix.reels.viewer;

public interface ReelPlayerOwner {
    CtaAnimationState getPlayer();
}
