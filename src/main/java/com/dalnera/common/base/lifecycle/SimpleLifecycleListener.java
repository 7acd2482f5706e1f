package com.dalnera.common.base.lifecycle;

public abstract class SimpleLifecycleListener {
}
