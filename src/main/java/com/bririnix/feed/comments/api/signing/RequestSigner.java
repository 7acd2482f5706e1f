/*
 * Builds a signed string from three numbers and the current time: the payload of the numbers and
 * milliseconds joined by spaces is signed with HMAC-SHA256 under a fixed key, and the result is
 * the Base64 signature followed by the Base64 payload. It returns null if the MAC cannot be
 * created.
 */
package com.bririnix.feed.comments.api.signing;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner
{
    private static final String TAG = RequestSigner.class.getSimpleName();
    private static final byte[] KEY_BYTES = "SIGNING_KEY_PLACEHOLDER".getBytes();
    public static final SecretKeySpec SIGNING_KEY;
    static {
        SIGNING_KEY = new SecretKeySpec(RequestSigner.KEY_BYTES, "HmacSHA256");
    }
    
    
    public static String sign(final int value, final long value2, final int value3) {
        final StringBuilder sb = new StringBuilder();
        // For example, sign(1, 20, 3) at time 1000 ms signs the text 1 20 3 1000.
        sb.append(value).append(" ").append(value2).append(" ").append(value3).append(" ").append(System.currentTimeMillis());
        final String string = sb.toString();
        String base64Encode = null;
        try {
            final Mac instance = Mac.getInstance("HmacSHA256");
            instance.init(RequestSigner.SIGNING_KEY);
            base64Encode = Base64.encodeToString(instance.doFinal(string.getBytes()), Base64.DEFAULT);
        }
        catch (GeneralSecurityException ex) {}
        if (base64Encode == null) {
            return null;
        }
        // Signature followed by the Base64-encoded signed payload
        return base64Encode + Base64.encodeToString(string.getBytes(), Base64.DEFAULT);
    }
}
