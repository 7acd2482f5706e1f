package com.dalnera.common.navigation;

public interface BackPressedHandler {
}
