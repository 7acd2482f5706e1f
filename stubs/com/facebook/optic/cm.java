package com.facebook.optic;

/**
 * Stand-in for the camera library's preview frame callback (com.facebook.optic.cm), the maker's own
 * camera code that no registry serves: it receives each preview frame's bytes.
 */
public interface cm {
    void a(byte[] data);
}
