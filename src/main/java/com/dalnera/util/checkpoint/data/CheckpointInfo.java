package com.dalnera.util.checkpoint.data;

import java.util.HashMap;

/**
 * A security checkpoint that an API reply asks the user to pass: the web page showing it, or,
 * with the native flow, the API path of the challenge; whether it can be dismissed; and extras
 * for the page.
 */
public class CheckpointInfo {
    public String url;
    public String apiPath;
    public boolean useNativeFlow;
    /** A locked checkpoint cannot be dismissed. */
    public boolean lock;
    public HashMap<String, String> extras;
}
