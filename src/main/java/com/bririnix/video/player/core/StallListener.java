/*
 * A no-argument callback; BasePlayer's bufferingListener gets it when playback stops to buffer.
 */
package com.bririnix.video.player.core;

public interface StallListener {

    void onStall();
}
