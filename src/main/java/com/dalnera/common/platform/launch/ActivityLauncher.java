package com.dalnera.common.platform.launch;

public class ActivityLauncher {
}
