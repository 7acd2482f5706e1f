package com.dalnera.business.ui;

// SHELL
public enum BusinessHeaderType {
}
