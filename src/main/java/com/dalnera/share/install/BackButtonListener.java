package com.dalnera.share.install;

/** SHELL28 */
public class BackButtonListener {
}
