package com.dalnera.common.net.web.launcher;

public class UrlLauncher {
}
