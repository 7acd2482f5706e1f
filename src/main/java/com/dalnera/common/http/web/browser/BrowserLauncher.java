package com.dalnera.common.http.web.browser;

/** Shell. */
public class BrowserLauncher {
}
