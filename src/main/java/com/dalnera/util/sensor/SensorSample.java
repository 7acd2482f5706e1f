package com.dalnera.util.sensor;

/** Shell. */
public class SensorSample {
}
