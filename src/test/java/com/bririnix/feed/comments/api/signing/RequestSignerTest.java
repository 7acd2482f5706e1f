package com.bririnix.feed.comments.api.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import javax.crypto.Mac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The signature sent with a comment: the HMAC of "a b c time" followed by that payload, both in
 * Base64, so the server can check the values and when they were signed.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {
    @Test
    public void theSignatureCoversThePayloadThatFollowsIt() throws Exception {
        long before = System.currentTimeMillis();
        String signed = RequestSigner.sign(7, 123456789L, 3);
        int split = signed.indexOf('\n') + 1;
        String signature = signed.substring(0, split);
        String payload = new String(Base64.decode(signed.substring(split), Base64.DEFAULT));
        String[] parts = payload.split(" ");
        assertEquals("7", parts[0]);
        assertEquals("123456789", parts[1]);
        assertEquals("3", parts[2]);
        assertTrue(Long.parseLong(parts[3]) >= before);

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(RequestSigner.SIGNING_KEY);
        assertEquals(Base64.encodeToString(mac.doFinal(payload.getBytes()), Base64.DEFAULT), signature);
    }
}
