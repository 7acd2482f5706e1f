package com.dalnera.common.app;

public class AppContextHolder {
}
