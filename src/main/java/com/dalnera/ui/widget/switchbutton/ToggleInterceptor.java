package com.dalnera.ui.widget.switchbutton;

/** A toggle listener that may refuse the change (e.g. until a permission is granted). */
public interface ToggleInterceptor extends OnToggleListener {
}
