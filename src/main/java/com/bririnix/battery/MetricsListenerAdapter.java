package com.bririnix.battery;

/**
 * Passes each of the five callbacks, with its argument, straight to the delegate method of the
 * same name.
 */
final class MetricsListenerAdapter implements com.facebook.d.a.a.b {
    final com.facebook.d.b.c.b delegate;

    MetricsListenerAdapter(com.facebook.d.b.c.b delegate) {
        this.delegate = delegate;
    }

    @Override // com.facebook.d.a.a.b
    public final void a(Object obj) {
        this.delegate.a(obj);
    }

    @Override // com.facebook.d.a.a.b
    public final void b(Object obj) {
        this.delegate.b(obj);
    }

    @Override // com.facebook.d.a.a.b
    public final void c(Object obj) {
        this.delegate.c(obj);
    }

    @Override // com.facebook.d.a.a.b
    public final void d(Object obj) {
        this.delegate.d(obj);
    }

    @Override // com.facebook.d.a.a.b
    public final void e(Object obj) {
        this.delegate.e(obj);
    }
}
