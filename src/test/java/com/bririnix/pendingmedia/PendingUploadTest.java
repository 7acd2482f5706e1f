package com.bririnix.pendingmedia;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.PersistableBundle;
import android.widget.ListView;

import com.bririnix.mainactivity.MainActivity;
import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.service.uploadretrypolicy.UploadRetryJobService;
import com.bririnix.pendingmedia.service.uploadretrypolicy.UploadRetryService;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.network.api.NetworkSettings;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.service.session.UserSessionEvent;
import com.dalnera.standin.server.StandInState;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A post shared while the API server is down: the feed shows it in its pending row, failed, with
 * retry and discard; it posts by itself once the server is back (the retry job, or the device
 * coming back online), or when retry is tapped, and discard drops it. A video from the gallery
 * goes through the render step and ends with a shown failure where its codec can't run. A post
 * shared once the main screen is made again is handed on by the new feed alone.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingUploadTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private final MediaUploadManager savedManager = MediaUploadManager.instance;
    private final PendingMediaStore savedStore = PendingMediaStore.instance;
    private final Context context = RuntimeEnvironment.getApplication();
    private List<EventReceiver> loginSubscribers;
    private final List<PendingMedia> shared = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private ListView feed;
    private HttpServer front;

    /** This test's uploads run in a manager and a store of this test's app. */
    @Before
    public void setUp() throws Exception {
        this.loginSubscribers = loginSubscribers();
        MediaUploadManager.instance = null;
        PendingMediaStore.instance = null;
        MediaUploadManager.getInstance(this.context);
    }

    @After
    public void restore() throws Exception {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
        // An earlier manager and its store come back, and the one made here stops hearing logins;
        // with none before, this one stays.
        if (this.savedManager != null) {
            for (EventReceiver subscriber : loginSubscribers()) {
                if (!this.loginSubscribers.contains(subscriber)) {
                    EventBus.instance.unregister(UserSessionEvent.class, subscriber);
                }
            }
            MediaUploadManager.instance = this.savedManager;
        }
        // No media of this test waits in a store for the next.
        for (PendingMedia media : this.shared) {
            media.discarded = true;
            PendingMediaStore.getInstance().remove(media.key);
        }
        if (this.savedStore != null) {
            PendingMediaStore.instance = this.savedStore;
        }
        if (this.front != null) {
            this.front.stop(0);
        }
        System.clearProperty("dalnera.upload.base_url");
    }

    @Test
    public void aFailedPostShowsInTheFeedAndItsRetryJobPostsIt() throws Exception {
        openFeed();
        serverDown();
        PendingMedia media = sharePhoto("Harbour at dawn");
        // The feed's pending row: the failure, with retry and discard.
        assertNotNull(await(() -> shown(this.feed).contains("Couldn't post") ? media : null));
        assertTrue(shown(this.feed).containsAll(Arrays.asList("Try again", "Discard")));
        assertTrue(media.lastUploadError, media.lastUploadError.contains("Connection refused"));

        // The retry job waits for a network; the system runs it once the server is back.
        JobInfo job = await(() -> {
            for (JobInfo pending : ((JobScheduler) this.context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
                if (pending.getService().getClassName().equals(UploadRetryJobService.class.getName())) {
                    return pending;
                }
            }
            return null;
        });
        assertNotNull(job);
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        serverUp();
        Robolectric.buildService(UploadRetryJobService.class).create().get().onStartJob(jobParameters(job.getId(), job.getExtras()));
        assertPosted(media, "Harbour at dawn");
    }

    @Test
    public void aPostSharedOnceTheMainScreenIsMadeAgainIsHandedOnByTheNewFeed() throws Exception {
        openFeed();
        // The device turns: the main screen, and its feed, are made again.
        RuntimeEnvironment.setQualifiers("+land");
        this.controller.configurationChange();
        this.feed = await(() -> feedList(this.controller.get().getWindow().getDecorView()));
        PendingMedia media = sharePhoto("Harbour at noon");
        assertPosted(media, "Harbour at noon");
        // A moment after it leaves the store, the new feed hands the post on and counts a use for
        // the rating prompt; the old feed, destroyed, hears it no more.
        await(() -> PendingMediaStore.getInstance().get(media.key) == null ? media : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, this.context.getSharedPreferences("appirater", Context.MODE_PRIVATE).getInt("use_count", 0));
    }

    @Test
    public void retryPostsAFailedPhoto() throws Exception {
        openFeed();
        // A front answers for the server that is down, with no body.
        this.front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.front.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        this.front.start();
        pointAt("http://127.0.0.1:" + this.front.getAddress().getPort() + "/api/v1/");
        PendingMedia media = sharePhoto("Lighthouse");
        assertNotNull(await(() -> shown(this.feed).contains("Couldn't post") ? media : null));
        assertTrue(media.lastUploadError, shown(this.feed).contains("Image upload error: Response 503, Service Unavailable"));

        serverUp();
        find(this.feed, "Try again", false).performClick();
        assertPosted(media, "Lighthouse");
    }

    @Test
    public void discardDropsAFailedPost() throws Exception {
        openFeed();
        serverDown();
        PendingMedia media = sharePhoto("Blurry");
        assertNotNull(await(() -> shown(this.feed).contains("Couldn't post") ? media : null));

        find(this.feed, "Discard", false).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Discard", false).performClick();
        assertNotNull(await(() -> shown(this.feed).contains("Couldn't post") ? null : media));
        assertNull(PendingMediaStore.getInstance().get(media.key));
        assertTrue(media.discarded);
    }

    @Test
    public void aPostMadeOfflineIsPostedOnceTheDeviceIsBackOnline() throws Exception {
        openFeed();
        ConnectivityManager connectivity = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        serverDown();
        PendingMedia media = sharePhoto("Back online");
        assertNotNull(await(() -> shown(this.feed).containsAll(Arrays.asList("Couldn't post", "Try again", "Discard")) ? media : null));

        // Online again: the system's broadcast reaches the app's receiver, which starts the
        // retry service.
        serverUp();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        this.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent started = await(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (next.getComponent().getClassName().equals(UploadRetryService.class.getName())) {
                    return next;
                }
            }
            return null;
        });
        assertNotNull(started);
        Robolectric.buildService(UploadRetryService.class, started).create().startCommand(0, 1);
        assertPosted(media, "Back online");
    }

    @Test
    public void aGalleryVideoThatCantBeRenderedShowsItsFailure() throws Exception {
        openFeed();
        System.setProperty("dalnera.upload.base_url", api.server.getBaseUrl());
        // A video of the device's gallery: the device reads its video track, but has no codec
        // that renders it.
        File clip = new File(this.context.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[4096]);
        }
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
        format.setLong(MediaFormat.KEY_DURATION, 3000000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(this.context, Uri.fromFile(clip), null), format, new byte[4096]);
        PendingMedia video = PendingMedia.createForVideo(String.valueOf(System.nanoTime()));
        PendingMediaItem item = new PendingMediaItem();
        item.filePath = clip.getPath();
        item.durationMs = 3000;
        item.endMs = 3000;
        item.setDimensions(320, 240);
        video.stitchedVideoInfo = item;
        video.videoInfoList.add(item);
        video.sourceType = 1;
        share(video, "Waves");

        assertNotNull(await(() -> shown(this.feed).contains("Couldn't post") ? video : null));
        assertTrue(video.lastUploadError, video.lastUploadError.startsWith("MediaCodecRender Render failed"));
        assertTrue(shown(this.feed).containsAll(Arrays.asList(video.lastUploadError, "Try again", "Discard")));
        assertEquals(MediaStatus.NOT_UPLOADED, video.serverStatus);
        synchronized (api.server.state) {
            for (StandInState.Media posted : api.server.state.media) {
                assertFalse("Waves".equals(posted.caption));
            }
        }
    }

    /** Logs the seed account in and starts the app's main screen on the feed. */
    private void openFeed() throws Exception {
        this.screens.start(this.context);
        ScreenTests.logIn("ada", "lovelace1815");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName())).setup();
        this.feed = await(() -> feedList(this.controller.get().getWindow().getDecorView()));
        assertNotNull(this.feed);
    }

    /** A photo as the share screen hands it on once edited: its file, size and caption. */
    private PendingMedia sharePhoto(String caption) throws Exception {
        File photo = new File(this.context.getFilesDir(), System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PendingMedia media = PendingMedia.create(String.valueOf(System.nanoTime()));
        media.imageFilePath = photo.getPath();
        media.originalWidth = 64;
        media.originalHeight = 48;
        share(media, caption);
        return media;
    }

    /** What the share screen's Share does with the media. */
    private void share(PendingMedia media, String caption) {
        this.shared.add(media);
        MediaUploadManager.addPendingMedia(media);
        media.caption = caption;
        media.setShareType(ShareType.FOLLOWERS_SHARE);
        MediaUploadManager.getInstance(this.context).upload(media, null);
    }

    /** The media is posted: the server holds it with its caption, and the pending row is gone. */
    private void assertPosted(PendingMedia media, String caption) throws Exception {
        assertNotNull(await(() -> media.serverStatus == MediaStatus.CONFIGURED && media.configuredItem != null ? media : null));
        assertEquals(caption, api.server.state.mediaById(media.configuredItem.id).caption);
        assertNotNull(await(() -> shown(this.feed).contains("Couldn't post") ? null : media));
    }

    /** The API setting points at a port where nothing listens. */
    private void serverDown() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        pointAt("http://127.0.0.1:" + closed + "/api/v1/");
    }

    private void serverUp() {
        pointAt(api.server.getBaseUrl() + "api/v1/");
    }

    private static void pointAt(String baseUrl) {
        System.setProperty(NetworkSettings.BASE_URL_PROPERTY, baseUrl);
        NetworkSettings.reset();
    }

    @SuppressWarnings("unchecked")
    private static List<EventReceiver> loginSubscribers() throws Exception {
        Field field = EventBus.class.getDeclaredField("subscribers");
        field.setAccessible(true);
        List<EventReceiver> list = ((Map<Class<?>, List<EventReceiver>>) field.get(EventBus.instance)).get(UserSessionEvent.class);
        return list == null ? new ArrayList<EventReceiver>() : new ArrayList<>(list);
    }

    /** The parameters the system hands a job it runs: its id and extras. */
    private static JobParameters jobParameters(int jobId, PersistableBundle extras) throws Exception {
        Constructor<?> constructor = JobParameters.class.getDeclaredConstructors()[0];
        for (Constructor<?> each : JobParameters.class.getDeclaredConstructors()) {
            if (each.getParameterCount() > constructor.getParameterCount()) {
                constructor = each;
            }
        }
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean idSet = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = idSet ? 0 : jobId;
                idSet = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            } else if (types[i] == PersistableBundle.class) {
                args[i] = extras;
            }
        }
        constructor.setAccessible(true);
        return (JobParameters) constructor.newInstance(args);
    }
}
