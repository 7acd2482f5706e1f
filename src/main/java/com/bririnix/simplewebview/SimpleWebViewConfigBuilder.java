package com.bririnix.simplewebview;

import java.util.HashMap;

/**
 * The settings of a SimpleWebViewActivity, filled before the config is made from them: the page,
 * its title, whether the viewer may close it, and, for a security checkpoint, the extra fields
 * that the checkpoint page is posted.
 */
public class SimpleWebViewConfigBuilder {
    public final String url;
    public String title;
    public boolean dismissable = true;
    public boolean checkpointMode;
    public HashMap<String, String> extras;

    public SimpleWebViewConfigBuilder(String url) {
        this.url = url;
    }
}
