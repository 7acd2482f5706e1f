package com.dalnera.business.fragment.factory;

// SHELL
public class AdsManagerFragmentFactory {
}
