/*
 * Scales a view from a spring it creates itself. Callback a copies updatedSpring.d.a into the
 * view's X and Y scale. bounceUp and callback b both use the constant 1.25.
 */
package com.bririnix.save.popout;

import android.view.View;

import com.facebook.l.e;
import com.facebook.l.f;
import com.facebook.l.h;
import com.facebook.l.v;

public final class SpringScaler implements h {
    private static final f springConfig = f.b(8.0d, 40.0d);
    public final e spring;
    private final View view;

    public SpringScaler(View view) {
        e newSpring = v.c().a().a(springConfig);
        newSpring.b = true;
        this.spring = newSpring;
        this.view = view;
    }

    @Override
    public final void a(e updatedSpring) {
        float scale = (float) updatedSpring.d.a;
        this.view.setScaleX(scale);
        this.view.setScaleY(scale);
    }

    @Override
    public final void b(e updatedSpring) {
        // This is an exact comparison against 1.25, so it must stay equal to the literal used in
        // bounceUp.
        if (this.spring.h == 1.25d) {
            this.spring.a(1.25d, true).b(1.0d);
        }
    }

    @Override
    public final void c(e updatedSpring) {
    }

    @Override
    public final void d(e updatedSpring) {
    }

    public final void bounceUp() {
        this.spring.a(1.0d, true).b(1.25d);
    }
}
