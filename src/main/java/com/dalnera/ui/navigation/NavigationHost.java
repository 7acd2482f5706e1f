// SHELL
package com.dalnera.ui.navigation;

public class NavigationHost {
}
