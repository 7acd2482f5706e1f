/*
 * Copies a builder's settings into final fields and converts them to and from a Bundle, so they
 * can travel in an intent or in fragment arguments. The extras field holds the builder's own map
 * instance rather than a copy.
 */
package com.bririnix.simplewebview;

import android.os.Bundle;

import java.util.HashMap;

/**
 * What a SimpleWebViewActivity shows, as made by a SimpleWebViewConfigBuilder; it travels in the
 * activity's intent as a bundle.
 */
public final class SimpleWebViewConfig {
    public final String url;
    public final String title;
    public final boolean dismissable;
    public final boolean checkpointMode;
    public final HashMap<String, String> extras;

    public SimpleWebViewConfig(SimpleWebViewConfigBuilder builder) {
        this.url = builder.url;
        this.title = builder.title;
        this.dismissable = builder.dismissable;
        this.checkpointMode = builder.checkpointMode;
        this.extras = builder.extras;
    }

    Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("url", this.url);
        bundle.putString("title", this.title);
        bundle.putBoolean("dismissable", this.dismissable);
        bundle.putBoolean("checkpoint_mode", this.checkpointMode);
        // HashMap is Serializable, so the map goes into the bundle whole; a null map stays null.
        bundle.putSerializable("extras", this.extras);
        return bundle;
    }

    @SuppressWarnings("unchecked")
    static SimpleWebViewConfig fromBundle(Bundle bundle) {
        SimpleWebViewConfigBuilder builder = new SimpleWebViewConfigBuilder(bundle.getString("url"));
        builder.title = bundle.getString("title");
        // Defaults to true when the key is absent, as in an empty bundle; checkpoint mode defaults
        // to false.
        builder.dismissable = bundle.getBoolean("dismissable", true);
        builder.checkpointMode = bundle.getBoolean("checkpoint_mode");
        builder.extras = (HashMap<String, String>) bundle.getSerializable("extras");
        return new SimpleWebViewConfig(builder);
    }
}
