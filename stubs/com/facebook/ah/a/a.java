package com.facebook.ah.a;

/**
 * Stand-in for the AR engine's model names (com.facebook.ah.a.a), outside code that no registry
 * serves: the keys under which the asset metadata lists the segmentation model (a[0]) and the hand
 * tracking model (a[1]).
 */
public final class a {
    public static final String[] a = {"segmentation", "hand_tracking"};

    private a() {
    }
}
