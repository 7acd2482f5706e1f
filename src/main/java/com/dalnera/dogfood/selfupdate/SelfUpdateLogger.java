package com.dalnera.dogfood.selfupdate;

/** SHELL28 */
public class SelfUpdateLogger {
}
