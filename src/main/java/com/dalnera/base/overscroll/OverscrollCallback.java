package com.dalnera.base.overscroll;

// SHELL
public interface OverscrollCallback {
}
