// SHELL
package com.dalnera.creation.capture.assets.drawable;

public class AnimatedGifDrawable {
}
