package com.dalnera.base.fragment.lifecycle;

// SHELL
public class LifecycleListenerSet {
}
