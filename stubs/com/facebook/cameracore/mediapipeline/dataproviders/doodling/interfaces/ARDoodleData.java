package com.facebook.cameracore.mediapipeline.dataproviders.doodling.interfaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the doodle strokes an effect holds
 * (com.facebook.cameracore.mediapipeline.dataproviders.doodling.interfaces.ARDoodleData), outside code
 * that no registry serves: the strokes in drawing order.
 */
public final class ARDoodleData {
    public final List<Object> mDoodleData = new ArrayList<>();
}
