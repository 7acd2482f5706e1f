package com.facebook.effects.controller;

/**
 * Stand-in for the effect controller's background effect load (com.facebook.effects.controller.AsyncEffectLoader),
 * outside code that no registry serves. Run on the controller's executor, it makes the requested
 * effect current, attaches its services and asks the render thread to load it on the next frame
 * (reloadRequested), where the engine itself is touched.
 */
public final class AsyncEffectLoader implements Runnable {
    private final EffectController controller;
    private final EffectRequest request;
    private final SpanTapListener effect;

    public AsyncEffectLoader(EffectController controller, EffectRequest request, SpanTapListener effect) {
        this.controller = controller;
        this.request = request;
        this.effect = effect;
    }

    @Override
    public void run() {
        // A newer request replaced this one before it ran.
        if (controller.pendingEffect != effect) {
            return;
        }
        controller.currentEffect = effect;
        controller.cameraController = request.cameraController;
        controller.engineHost = effect.serviceModules;
        EffectController.logEffectAnalytics(controller, effect);
        EffectController.setEngineHost(controller, controller.engineHost);
        controller.reloadRequested = true;
    }
}
