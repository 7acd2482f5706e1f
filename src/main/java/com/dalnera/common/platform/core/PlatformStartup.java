package com.dalnera.common.platform.core;

public class PlatformStartup {
}
