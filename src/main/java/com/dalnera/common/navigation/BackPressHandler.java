package com.dalnera.common.navigation;

public interface BackPressHandler {
}
