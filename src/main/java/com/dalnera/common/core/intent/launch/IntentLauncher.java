package com.dalnera.common.core.intent.launch;

public class IntentLauncher {
}
