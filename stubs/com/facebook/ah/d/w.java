package com.facebook.ah.d;

import java.util.HashMap;

/**
 * Stand-in for the AR engine's effect arguments (com.facebook.ah.d.w), outside code that no registry
 * serves: the effect's model files by name (a), the segmentation (g) and hand tracking (h) models,
 * the folder of its unpacked assets (l), its id (s), instance id (t) and name (u), the device's
 * quality level (w) and the services it may use (x).
 */
public final class w {
    public HashMap<String, String> a;
    public String g;
    public String h;
    public String l;
    public String s;
    public String t;
    public String u;
    public com.facebook.cameracore.b.k w;
    public com.facebook.cameracore.mediapipeline.arengineservices.interfaces.h x;
}
