package com.dalnera.business.navigation.factory;

// SHELL
public class BusinessFragmentFactory {
}
