// SHELL
package com.dalnera.creation.video;

public class ClipStackManager {
}
