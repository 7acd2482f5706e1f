package com.dalnera.location.intf;

/** SHELL28 */
public class LocationChecks {
}
