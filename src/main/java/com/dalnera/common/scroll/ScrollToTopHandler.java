package com.dalnera.common.scroll;

public interface ScrollToTopHandler {
}
