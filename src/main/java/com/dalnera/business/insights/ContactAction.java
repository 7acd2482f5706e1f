package com.dalnera.business.insights;

// SHELL
public enum ContactAction {
}
