package com.dalnera.base.scroll;

// SHELL
public interface OverscrollHelperProvider {
}
