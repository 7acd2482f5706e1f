package com.dalnera.ui.widget.selectableview;

import com.facebook.l.c;
import com.facebook.l.e;

/** Shrinks a selectable view a little as its press spring goes from 0 (released) to 1 (pressed). */
final class PressSpringListener extends c {
    private static final float PRESSED_SHRINK = 0.1f;
    final BaseSelectableView view;

    PressSpringListener(BaseSelectableView view) {
        this.view = view;
    }

    @Override
    public void a(e spring) {
        float scale = 1f - PRESSED_SHRINK * (float) spring.d.a;
        this.view.setScaleX(scale);
        this.view.setScaleY(scale);
    }
}
