package com.dalnera.base.fragment.navigation;

// SHELL
public class FragmentNavigator {
}
