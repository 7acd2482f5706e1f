// SHELL
package com.dalnera.creation.base.animation;

public class ItemAnimator {
}
