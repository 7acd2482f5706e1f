package com.dalnera.base.fragment.lifecycle;

// SHELL
public class BaseLifecycleHelper {
}
