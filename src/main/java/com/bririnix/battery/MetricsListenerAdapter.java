/*
 * Forwards each of the five callbacks, a through e, to the method of the same name on the wrapped
 * collector, passing the argument unchanged. BatteryLogger registers an instance so that its
 * collector receives these calls.
 */
package com.bririnix.battery;

final class MetricsListenerAdapter implements com.facebook.d.a.a.b {
    /**
     * The collector that BatteryLogger's constructor looks up under the first class key.
     */
    final com.facebook.d.b.c.b delegate;

    MetricsListenerAdapter(com.facebook.d.b.c.b delegate) {
        this.delegate = delegate;
    }

    @Override // com.facebook.d.a.a.b
    public final void a(Object lock) {
        this.delegate.a(lock);
    }

    @Override // com.facebook.d.a.a.b
    public final void b(Object lock) {
        this.delegate.b(lock);
    }

    @Override // com.facebook.d.a.a.b
    public final void c(Object lock) {
        this.delegate.c(lock);
    }

    @Override // com.facebook.d.a.a.b
    public final void d(Object lock) {
        this.delegate.d(lock);
    }

    @Override // com.facebook.d.a.a.b
    public final void e(Object lock) {
        this.delegate.e(lock);
    }
}
