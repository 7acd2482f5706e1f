// SHELL
package com.dalnera.creation.capture.assets.nearby;

public class NearbyAssetsCallback {
}
