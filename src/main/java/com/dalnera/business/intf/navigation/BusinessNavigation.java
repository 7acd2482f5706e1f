package com.dalnera.business.intf.navigation;

// SHELL
public class BusinessNavigation {
}
