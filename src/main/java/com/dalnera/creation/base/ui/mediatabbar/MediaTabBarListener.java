// SHELL
package com.dalnera.creation.base.ui.mediatabbar;

public interface MediaTabBarListener {
}
