package com.facebook.effects.controller;

import com.facebook.cameracore.mediapipeline.dataproviders.doodling.interfaces.ARDoodleData;

/**
 * Stand-in for the kept doodle of an effect (com.facebook.effects.controller.DoodleState), outside
 * code that no registry serves: strokes saved when the effect was torn down with a save requested,
 * to be replayed once the view size is known again.
 */
public final class DoodleState {
    public ARDoodleData savedData = new ARDoodleData();
    public boolean awaitingSave;
}
