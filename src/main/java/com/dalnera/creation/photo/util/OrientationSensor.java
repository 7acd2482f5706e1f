// SHELL
package com.dalnera.creation.photo.util;

public class OrientationSensor {
}
