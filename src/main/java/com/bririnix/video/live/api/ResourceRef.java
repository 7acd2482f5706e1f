/*
 * A type string plus string key-value data; ResourceRefParser fills it.
 */
package com.bririnix.video.live.api;

import java.util.HashMap;

public final class ResourceRef {
    public String resourceType;
    public HashMap<String, String> resourceData;
}
