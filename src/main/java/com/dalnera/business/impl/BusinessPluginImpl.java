package com.dalnera.business.impl;

// SHELL
public class BusinessPluginImpl {
}
