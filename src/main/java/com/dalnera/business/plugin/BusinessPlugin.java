package com.dalnera.business.plugin;

// SHELL
public class BusinessPlugin {
}
