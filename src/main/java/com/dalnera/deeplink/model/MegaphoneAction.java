package com.dalnera.deeplink.model;

/** SHELL28 */
public class MegaphoneAction {
}
