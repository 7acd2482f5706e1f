package com.dalnera.common.api.link.launch;

public class LinkLauncher {
}
