// SHELL
package com.dalnera.creation.capture;

public class AttributionManager {
}
