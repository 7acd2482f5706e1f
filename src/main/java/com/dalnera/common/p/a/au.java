package com.dalnera.common.p.a;

/** What a plain HTTP request fetches. */
public enum au {
    Video
}
