package com.facebook.oxygen.preloads.sdk.firstparty.managedappcache;

/**
 * Stand-in for the device maker's managed app cache query
 * (com.facebook.oxygen.preloads.sdk.firstparty.managedappcache.a), outside code that no registry
 * serves: a() says whether the app runs from a managed (preloaded) app cache. The owner of the
 * settings screen hands one in.
 */
public interface a {
    Boolean a() throws Exception;
}
