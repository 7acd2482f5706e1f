// SHELL
package com.bririnix.settings.menu;

public class SettingsFragment {
}
