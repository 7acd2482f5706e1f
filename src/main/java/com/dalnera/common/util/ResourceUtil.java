/*
 * Fetches drawables through ContextCompat and reads a raw resource whole into a UTF-8 string,
 * turning a read failure into Resources.NotFoundException.
 */
package com.dalnera.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads resources: drawables, and raw files as text.
 */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /** The raw resource's content as UTF-8 text. */
    public static String readRawResource(Resources resources, int rawRes) {
        try (InputStream in = resources.openRawResource(rawRes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks; read returns -1 only at the end of the stream, so a short
            // read just writes fewer bytes.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding waits until every byte is in, so a multi-byte character split across two
            // chunks still decodes whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new Resources.NotFoundException("Cannot read raw resource " + rawRes + ": " + e);
        }
    }
}
