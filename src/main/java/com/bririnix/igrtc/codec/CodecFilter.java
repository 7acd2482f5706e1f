/*
 * A single test that decides whether a codec name is accepted.
 */
package com.bririnix.igrtc.codec;

public interface CodecFilter {
    boolean matches(String codecName);
}
