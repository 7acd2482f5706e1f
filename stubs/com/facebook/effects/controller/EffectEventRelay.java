package com.facebook.effects.controller;

/**
 * Stand-in for the relay that hands doodle results back to the effect controller
 * (com.facebook.effects.controller.EffectEventRelay), outside code that no registry serves: it
 * holds the controller it relays to.
 */
public final class EffectEventRelay {
    public final EffectController controller;

    public EffectEventRelay(EffectController controller) {
        this.controller = controller;
    }
}
