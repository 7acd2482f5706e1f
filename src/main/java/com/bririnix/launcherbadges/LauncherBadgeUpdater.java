// SHELL
package com.bririnix.launcherbadges;

public class LauncherBadgeUpdater {
}
