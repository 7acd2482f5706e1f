package com.dalnera.common.base.lifecycle;

import com.dalnera.common.lifecycle.base.ViewModelBase;

/**
 * A fragment lifecycle listener that overrides only the steps it needs; the others do nothing.
 */
public abstract class SimpleLifecycleListener extends ViewModelBase {
}
