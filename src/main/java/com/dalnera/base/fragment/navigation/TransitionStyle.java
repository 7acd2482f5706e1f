package com.dalnera.base.fragment.navigation;

// SHELL
public enum TransitionStyle {
}
