package com.facebook.cameracore.c;

/**
 * Stand-in for the camera core's feature switches (com.facebook.cameracore.c.i), outside code that
 * no registry serves; the app answers each: a warm-up of the render manager, b an offscreen output,
 * c/d bypassing the effects engine, e/f fixed switches, g the camera SDK check, h a separate async
 * prepare.
 */
public abstract class i {
    public abstract boolean a();

    public abstract boolean b();

    public abstract boolean c();

    public abstract boolean d();

    public abstract boolean e();

    public abstract boolean f();

    public abstract boolean g();

    public abstract boolean h();
}
