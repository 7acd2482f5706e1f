package com.dalnera.location.intf;

/** SHELL28 */
public interface LocationCallback {
}
