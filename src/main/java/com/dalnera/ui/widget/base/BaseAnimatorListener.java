package com.dalnera.ui.widget.base;

/** The animator listener base under the name the explore listeners extend. */
public abstract class BaseAnimatorListener extends SimpleAnimatorListener {
}
