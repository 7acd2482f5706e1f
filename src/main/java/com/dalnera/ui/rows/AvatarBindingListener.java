package com.dalnera.ui.rows;

import com.dalnera.ui.widget.gradientspinner.GradientSpinnerState;

/** Hears that a row bound the avatar of a thread, so that the avatar can be found by its thread id. */
public interface AvatarBindingListener {
    void bindAvatar(String threadId, GradientSpinnerState avatar);
}
