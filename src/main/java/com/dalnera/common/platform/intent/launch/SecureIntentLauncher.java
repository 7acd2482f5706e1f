package com.dalnera.common.platform.intent.launch;

public class SecureIntentLauncher {
}
