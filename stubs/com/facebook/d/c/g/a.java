package com.facebook.d.c.g;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.c.g.a), outside code that no
 * registry serves. The reporter of network: the bytes the app received and sent.
 */
public final class a extends com.facebook.d.c.j<com.facebook.d.b.i.b> {
    public a() {
        super("network_rx_bytes", "network_tx_bytes");
    }
}
