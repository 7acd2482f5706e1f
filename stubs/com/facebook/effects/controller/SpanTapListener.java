package com.facebook.effects.controller;

import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceModules;

import java.util.HashMap;

/**
 * Stand-in for an effect item as the effects engine loads it
 * (com.facebook.effects.controller.SpanTapListener), outside code that no registry serves: its id,
 * name and asset folder, the services it asks for, its text inputs and its tracking settings.
 */
public final class SpanTapListener {
    public EffectServiceModules serviceModules = new EffectServiceModules();
    public String effectId;
    public String effectName;
    public String assetDirectory;
    public boolean isLocalEffect;
    public String analyticsSessionId;
    public HashMap<String, String> mentionText = new HashMap<>();
    public String hashtagId;
    public String hashtagText;
    public String caption;
    public String activeCaptionText;
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public String geotagId;
    public String geotag;
    public boolean textEnabled;
    public boolean hasTrackingConfig;
    public String trackingModel;
    public String trackingData;
    public String trackingTarget;
    public String trackingOptions;
}
