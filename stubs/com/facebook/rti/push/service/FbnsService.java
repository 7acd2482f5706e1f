package com.facebook.rti.push.service;

/**
 * Stand-in for the maker's push service (com.facebook.rti.push.service.FbnsService), outside code
 * that no registry serves; the push server is not here, so only its class name is used.
 */
public final class FbnsService {
    private FbnsService() {
    }

    /** The class name of the push service in the given package. */
    public static String getServiceClassName(String packageName) {
        return FbnsService.class.getName();
    }
}
