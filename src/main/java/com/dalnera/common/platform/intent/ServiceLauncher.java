package com.dalnera.common.platform.intent;

public class ServiceLauncher {
}
