package com.dalnera.creation.capture;

/**
 * Where the capture screen goes next: back out of creation, or on to the next step with the
 * captured media.
 */
public interface NavigationDelegate {
    void cancel();

    void proceed();
}
