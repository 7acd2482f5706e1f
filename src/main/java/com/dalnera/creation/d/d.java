package com.dalnera.creation.d;

/**
 * Told by the camera's asset downloader once every part it was handed has been fetched.
 */
public interface d {
    void a();
}
