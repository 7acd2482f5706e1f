// SHELL
package com.bririnix.reels.ui;

public class TrayCallback {
}
