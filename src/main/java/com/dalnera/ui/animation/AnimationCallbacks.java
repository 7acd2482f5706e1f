// SHELL
package com.dalnera.ui.animation;

public interface AnimationCallbacks {
}
