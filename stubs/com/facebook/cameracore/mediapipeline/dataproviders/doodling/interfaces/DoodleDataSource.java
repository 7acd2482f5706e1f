package com.facebook.cameracore.mediapipeline.dataproviders.doodling.interfaces;

/**
 * Stand-in for the engine's doodle data provider
 * (com.facebook.cameracore.mediapipeline.dataproviders.doodling.interfaces.DoodleDataSource), outside
 * code that no registry serves: whether it is ready, and the strokes drawn so far.
 */
public interface DoodleDataSource {
    boolean isReady();

    ARDoodleData getDoodleData();
}
