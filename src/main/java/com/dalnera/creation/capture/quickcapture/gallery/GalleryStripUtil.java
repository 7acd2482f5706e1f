// SHELL
package com.dalnera.creation.capture.quickcapture.gallery;

public class GalleryStripUtil {
}
