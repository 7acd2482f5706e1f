/*
 * Spring callbacks that fade the owner's view. a sets the view's alpha from k.a of spring.d.a,
 * with 0 to 1 and 0 to maxAlpha as bounds. c makes the view visible, and b makes it GONE when
 * spring.h is 0.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;
import com.facebook.l.c;
import com.facebook.l.e;
import com.facebook.l.k;

final class FadeSpringListener extends c {
    final GradientBackground owner;

    FadeSpringListener(GradientBackground owner) {
        this.owner = owner;
    }

    @Override
    public final void a(e spring) {
        double alpha = k.a(spring.d.a, 0.0d, 1.0d, 0.0d, this.owner.maxAlpha);
        this.owner.view.setAlpha((float) alpha);
    }

    @Override
    public final void b(e spring) {
        if (spring.h == 0.0d) {
            this.owner.view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void c(e spring) {
        this.owner.view.setVisibility(View.VISIBLE);
    }
}
