// SHELL
package com.bririnix.inappbrowser.c;

public class InAppBrowserLauncher {
}
