package com.dalnera.base.fragment;

// SHELL
public interface ScrollToTopListener {
}
