package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

/**
 * Stand-in for one service's configuration handed to the effects engine with an effect
 * (com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ServiceConfiguration), outside
 * code that no registry serves: the service it configures, by name.
 */
public final class ServiceConfiguration {
    public final String serviceName;

    public ServiceConfiguration(String serviceName) {
        this.serviceName = serviceName;
    }
}
