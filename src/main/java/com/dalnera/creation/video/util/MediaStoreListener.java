// SHELL
package com.dalnera.creation.video.util;

public class MediaStoreListener {
}
