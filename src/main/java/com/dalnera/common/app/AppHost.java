package com.dalnera.common.app;

/**
 * The app as a provider of process-wide services, looked up by their type.
 */
public interface AppHost {
    /** The service of the given type; a type the app does not serve throws IllegalArgumentException. */
    <Service> Service getAppService(Class<Service> cls);
}
