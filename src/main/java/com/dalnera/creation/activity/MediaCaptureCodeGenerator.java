// SHELL
package com.dalnera.creation.activity;

public class MediaCaptureCodeGenerator {
}
