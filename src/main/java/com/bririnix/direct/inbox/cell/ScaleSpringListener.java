/*
 * Scales a text view uniformly from the argument of callback a: the value at d.a is cast to float
 * and set as both X and Y scale, so 1.0 leaves the view at its natural size and 1.2 enlarges it by
 * a fifth. Callbacks b, c and d do nothing.
 */
package com.bririnix.direct.inbox.cell;

import android.view.View;
import android.widget.TextView;

import com.facebook.l.e;
import com.facebook.l.h;

final class ScaleSpringListener implements h {
    ScaleSpringListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void a(e spring) {
        View view = this.textView;
        float scale = (float) spring.d.a;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    public final void b(e spring) {
    }

    @Override
    public final void c(e spring) {
    }

    @Override
    public final void d(e spring) {
    }

    final TextView textView;
}
