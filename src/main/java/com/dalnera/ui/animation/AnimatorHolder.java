// SHELL
package com.dalnera.ui.animation;

public class AnimatorHolder {
}
