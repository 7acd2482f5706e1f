/*
 * Image MIME types, PNG and JPEG, that the composer's text field accepts from the keyboard.
 */
package com.bririnix.direct.share.ui.mediacomposer;

public final class RichContentMimeTypes {
    public static final String[] MIME_TYPES = new String[]{"image/png", "image/jpeg"};
}
