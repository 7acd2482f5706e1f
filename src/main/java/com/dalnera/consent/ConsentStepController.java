package com.dalnera.consent;

/**
 * The age question of a consent screen: keeps the answer picked (through AgeChoiceListener) and
 * enables the screen's button once there is one.
 */
public final class ConsentStepController {
    private final ConsentButtonController buttonController;
    public ConsentState state;

    public ConsentStepController(ConsentButtonController buttonController) {
        this.buttonController = buttonController;
    }

    public void setState(ConsentState state) {
        this.state = state;
        this.buttonController.enabled = state != null;
        this.buttonController.updateState();
    }
}
