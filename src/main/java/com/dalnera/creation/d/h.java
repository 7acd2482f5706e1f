// SHELL
package com.dalnera.creation.d;

/**
 * One file for the camera's asset downloader to fetch (its url, checksum, id and target folder).
 * Its fields are set by BaseEffectLoader.addEffect and read by the downloader com.dalnera.creation.d.c,
 * neither of which is written yet: fill it in with them.
 */
public class h {
}
