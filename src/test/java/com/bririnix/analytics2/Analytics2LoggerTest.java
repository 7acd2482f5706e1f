package com.bririnix.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalnera.common.analytics.AnalyticsConfig;
import com.dalnera.common.analytics.BatchFileStore;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.facebook.analytics2.logger.d;
import com.facebook.analytics2.logger.e;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The Analytics2 logger, built as the app's start builds it, batches events and hands each batch's
 * JSON envelope to the uploader class its builder names; a batch the uploader refuses is kept and
 * sent again, first, with the next upload.
 */
@RunWith(RobolectricTestRunner.class)
public class Analytics2LoggerTest {
    /** The uploader the builder names: it takes the batches instead of posting them. */
    public static class TakingUploader extends Analytics2Uploader {
        static final BlockingQueue<String> sent = new LinkedBlockingQueue<>();
        static volatile boolean accept;

        @Override
        public boolean upload(String message) {
            sent.add(message);
            return accept;
        }
    }

    @After
    public void tearDown() {
        BatchFileStore.instance = null;
        AnalyticsConfig.getInstance().a2MaxBatchSize = 0;
    }

    private static String next() throws InterruptedException {
        String message = TakingUploader.sent.poll(20, TimeUnit.SECONDS);
        assertNotNull("no upload", message);
        return message;
    }

    @Test
    public void batchesAreSentAsOneEnvelopeAndARefusedBatchIsSentAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Analytics2AppInfo.init("app", "1.0", 7);
        Analytics2UserInfo userInfo = new Analytics2UserInfo("fbtoken");
        d builder = new d(context);
        builder.c = new Analytics2SessionProvider(userInfo);
        builder.d = Analytics2AppInfo.instance;
        builder.e = new Analytics2DeviceIdProvider("device-1");
        builder.n = Analytics2SamplingPolicyConfig.class;
        builder.j = TakingUploader.class;
        Analytics2Logger logger = new Analytics2Logger(context, new e(builder), userInfo, "42");
        BatchFileStore.instance = new BatchFileStore(context, "A2");
        AnalyticsConfig.getInstance().a2MaxBatchSize = 2;

        TakingUploader.accept = false;
        logger.log(AnalyticsEvent.create("first", "feed").put("k", 1));
        assertTrue(TakingUploader.sent.isEmpty());
        logger.log(AnalyticsEvent.create("second", null));
        String refused = next();
        JSONObject batch = new JSONObject(refused);
        assertEquals("app", batch.getString("app_id"));
        assertEquals("7", batch.getString("build_num"));
        assertEquals("device-1", batch.getString("device_id"));
        assertEquals(((Analytics2SessionProvider) builder.c).sessionId, batch.getString("session_id"));
        assertEquals("42", batch.getString("uid"));
        assertTrue(batch.getBoolean("fb_connected"));
        assertEquals(0, batch.getInt("seq"));
        assertEquals(2, batch.getJSONArray("data").length());
        assertEquals("feed", batch.getJSONArray("data").getJSONObject(0).getString("module"));
        assertEquals(1, batch.getJSONArray("data").getJSONObject(0).getJSONObject("extra").getInt("k"));
        assertEquals("second", batch.getJSONArray("data").getJSONObject(1).getString("name"));

        // The refused batch is kept once the upload thread is past it.
        for (int i = 0; i < 400 && BatchFileStore.instance.list().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // An event to go at once is sent alone, after the kept batch, which then leaves the store.
        TakingUploader.accept = true;
        logger.logEventImmediately(AnalyticsEvent.create("third", null));
        assertEquals(refused, next());
        JSONObject third = new JSONObject(next());
        assertEquals(1, third.getInt("seq"));
        assertEquals("third", third.getJSONArray("data").getJSONObject(0).getString("name"));
        assertTrue(BatchFileStore.instance.list().isEmpty());
    }
}
