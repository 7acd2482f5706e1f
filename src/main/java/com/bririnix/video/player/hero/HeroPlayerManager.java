/*
 * Builds the video player service configuration once per manager and hands it to the shared
 * service client. init guards a single run and registers a listener. It then may start a local
 * socket proxy and sizes a disk cache from the device and experiments. Builder values are layered
 * from hardcoded fields, then a comma-separated remote string applied by reflection; string flags
 * are layered from hardcoded defaults, then remote flag overrides, so later sources win.
 * toVideoSource separately converts a parcelable source into the client's source type.
 */
package com.bririnix.video.player.hero;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.video.heroplayer.client.HeroServiceClient;
import com.facebook.video.heroplayer.ipc.VideoSource;
import com.facebook.video.heroplayer.ipc.s;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.storage.cache.CacheDirectories;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Experiment;
import com.dalnera.exoplayer.ipc.ParcelableVideoSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sets up the hero player service client and its configuration.
 */
public final class HeroPlayerManager {
  /**
   * Shared instance; the constructor stays public, so other instances, each with its own init
   * guard, can exist.
   */
  public static final HeroPlayerManager INSTANCE = new HeroPlayerManager();

  /**
   * Set before any setup work, so if init fails partway through, later calls do not retry it.
   */
  private final AtomicBoolean initialized;
  /**
   * Passed to the service client at the end of init to receive prefetch results.
   */
  public final IgServiceResultReceiver resultReceiver;

  public HeroPlayerManager() {
    initialized = new AtomicBoolean(false);
    resultReceiver = new IgServiceResultReceiver();
  }

  /**
   * Maps the source type, then builds the source from the parcelable's id, its own URI and
   * manifest, plus the given uri; the other arguments are fixed as an empty string, two false
   * values and an empty map.
   */
  public static VideoSource toVideoSource(ParcelableVideoSource parcelableVideoSource,
      Uri uri) {
        s type;
        switch (parcelableVideoSource.sourceType) {
      case DashVod:
        type = s.DASH_VOD;
        break;
      case Live:
        type = s.DASH_LIVE;
        break;
            // Progressive and locally rendered sources both map to the same PROGRESSIVE type.
            case Progressive:
            case LocallyRendered:
        type = s.PROGRESSIVE;
        break;
      default:
            // Any other source type throws rather than producing a source.
            throw new IllegalArgumentException("Illegal SourceType");
        }
    return new VideoSource(parcelableVideoSource.videoId, parcelableVideoSource.getUri(),
        parcelableVideoSource.manifest, uri, "", type, false, false, Collections.EMPTY_MAP);
  }

  public final void init(Context context) {
    // getAndSet makes the check and the mark one atomic step, so only the first caller, even among
    // concurrent ones, runs the setup; later calls return at once.
    if (!this.initialized.getAndSet(true)) {
      final HeroServiceClient instance = HeroServiceClient.d;
      // Registered before the service start call at the end of this method.
      instance.c.add(new HeroServiceListener(this));

      // Initialize HeroConfig
      com.facebook.video.heroplayer.b.c builder = new com.facebook.video.heroplayer.b.c();

      // Local socket proxy, unless disabled by experiment
      if (!AccessExperiments.videoNoProxyEnabled.get()) {
        com.facebook.video.heroplayer.c.e proxy = com.facebook.video.heroplayer.c.e.a();
        Executor executor = BackgroundExecutors.getExecutor();
        ProxyCacheConfig proxyCacheConfig = new ProxyCacheConfig();
        proxy.b = executor;
        proxy.a = proxyCacheConfig;
        proxy.d = UUID.randomUUID().toString();
        // The proxy thread is started only when the proxy's c flag is false; executor, config and
        // the random id are assigned first, so they are set before the thread is created.
        if (!proxy.c) {
          new Thread(new com.facebook.video.heroplayer.c.b(proxy), "LocalSocketVideoProxy").start();
        }
        builder.e = true;
        builder.f = com.facebook.video.heroplayer.c.e.a().d;
      }
      builder.g = true;
      builder.b = true;
      builder.k = true;
      builder.m = true;

      // Default cache budget in megabytes; only when the value returned for the context is 2013 or
      // lower is it taken from the experiment instead.
      int cacheSizeLow = 100;
            // Older devices take the cache size from the experiment.
            int yearClass = com.facebook.m.a.c.a(context);
            if (yearClass <= 2013) {
                cacheSizeLow = AccessExperiments.videoCacheSizeInMb.get();
            }

      // Cache enabled
      com.facebook.video.heroplayer.b.a videoCacheConfigBuilder =
                    new com.facebook.video.heroplayer.b.a();
            // Megabytes to bytes: the default 100 gives 100 * 1024 * 1024 = 104857600.
            videoCacheConfigBuilder.b = cacheSizeLow * 1024 * 1024;
            // Initialize Cache instance
            long cacheSizeInByte = cacheSizeLow * 1024 * 1024;
            // The first attempt passes true to getCacheDir; if the size computed for that
            // directory is zero or less, the retry passes false.
            File cacheDir = CacheDirectories.getCacheDir(context, "", true);
            long exoCacheSize =
                CacheDirectories.computeCacheSize(cacheDir, 0.1F, cacheSizeInByte);
            if (exoCacheSize <= 0) {
                cacheDir = CacheDirectories.getCacheDir(context, "", false);
                exoCacheSize =
                    CacheDirectories.computeCacheSize(cacheDir, 0.1F, cacheSizeInByte);
            }
            // If both directories give no room, the failure is reported but setup continues with
            // the last directory's path; the computed size is used only for these checks.
            if (exoCacheSize <= 0) {
                ErrorLogger.getInstance().report("IgExoVideoCache", "Couldn't create exo video cache", false, 1000);
            }
            videoCacheConfigBuilder.a = cacheDir.getAbsolutePath();
            videoCacheConfigBuilder.c = AccessExperiments.cacheLoggerVideoEnabled.get();
            videoCacheConfigBuilder.d = AccessExperiments.adaptiveCacheEnabled.get();
            videoCacheConfigBuilder.e = 524288000;
            videoCacheConfigBuilder.f = 52428800;
            builder.l = videoCacheConfigBuilder.a();
            builder.i = true;

      // These experiment values are read once here, so later changes to them do not reach the
      // built config.
      builder.a = AccessExperiments.heroPlayerUseRealtimePos.get();
      builder.n = AccessExperiments.heroPlayerReturnSeekTime.get();
      builder.o = AccessExperiments.heroPlayerReturnSeekTimeTimeoutMs.get();
      builder.d = AccessExperiments.heroPlayerEnablePauseNow.get();
      builder.c = AccessExperiments.heroPlayerUseBlockingSeek.get();
      builder.h = true;
      builder.j = false;

      // Apply remote settings
            String value = AccessExperiments.heroPlayerSettings.get();
            // Parses key=value pairs separated by commas; for example "a=1,b=true" maps a to "1"
            // and b to "true". A pair with no '=' makes split[1] throw, which ends parsing but
            // keeps the pairs before it. In "a=1=2" only "1" is used, and a later duplicate key
            // replaces the earlier one.
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(value)) {
                try {
                    for (String keyValue : value.split(",")) {
                        String[] split = keyValue.split("=");
                        map.put(split[0], split[1]);
                    }
                } catch (IndexOutOfBoundsException e) {
                    com.facebook.c.a.a.b("IgHeroConfigHelper", "Invalid remote setting", e);
                }
            }
            Class<? extends com.facebook.video.heroplayer.b.c> builderClazz = builder.getClass();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                try {
                    // Each key must name a field declared on the builder's runtime class, and the
                    // field's type picks the parser, so an int field given "5000" gets 5000. A
                    // field of any other type is skipped silently. Because setAccessible is not
                    // called, a field not accessible here throws IllegalAccessException, which is
                    // logged.
                    Field field = builderClazz.getDeclaredField(entry.getKey());
                    if (field.getType().isAssignableFrom(int.class)) {
                        field.setInt(builder, Integer.parseInt(entry.getValue()));
                    } else if (field.getType().isAssignableFrom(long.class)) {
                        field.setLong(builder, Long.parseLong(entry.getValue()));
                    } else if (field.getType().isAssignableFrom(String.class)) {
                        field.set(builder, entry.getValue());
                    } else if (field.getType().isAssignableFrom(boolean.class)) {
                        field.setBoolean(builder, Boolean.parseBoolean(entry.getValue()));
                    } else if (field.getType().isAssignableFrom(float.class)) {
                        field.setFloat(builder, Float.parseFloat(entry.getValue()));
                    }
                } catch (NoSuchFieldException nsfe) {
                    Log.e("HeroPlayerSetting", "No such field name: " + entry.getKey(), nsfe);
                } catch (IllegalAccessException iae) {
                    Log.e("HeroPlayerSetting", "Illegal access to field: " + entry.getKey(), iae);
                } catch (IllegalArgumentException iare) {
                    // Bad numbers land here too, since NumberFormatException is an
                    // IllegalArgumentException; the entry is skipped and the loop goes on.
                    Log.e("HeroPlayerSetting", "Illegal argument: " + entry.getValue(), iare);
                }
            }

      // Set after the remote settings, so no remote entry can change this field.
      builder.p = true;
      // Set Flags
      final HeroServiceClient service = HeroServiceClient.d;
      HashMap<String, String> flags = new HashMap<>();

      // Screen width in pixels, used below as a cap on the size flags.
      final int maxResolutionForWidthPx = context.getResources().getDisplayMetrics().widthPixels;
      flags.put(com.facebook.z.a.aK, "10");
      flags.put(com.facebook.z.a.aM, "1");
      flags.put(com.facebook.z.a.aO, "600000");
      HeroFlags.putFlag(flags, com.facebook.z.a.aS, false);
      flags.put(com.facebook.z.a.aT, "1");
      flags.put(com.facebook.z.a.aQ, "5000");
      flags.put(com.facebook.z.a.aV, "102400");
      flags.put(com.facebook.z.a.aX, "5000");
      HeroFlags.putFlag(flags, com.facebook.z.a.ba, true);
      flags.put(com.facebook.z.a.x, "10");
      HeroFlags.putFlag(flags, com.facebook.z.a.Q, true);
      flags.put(com.facebook.z.a.S, "3");
      HeroFlags.putFlag(flags, com.facebook.z.a.z, false);
      flags.put(com.facebook.z.a.V, "8");
      HeroFlags.putFlag(flags, com.facebook.z.a.C, true);
      HeroFlags.putFlag(flags, com.facebook.z.a.e, true);

      // Capped at 396: a 1080 pixel wide screen gives "396", a 360 pixel one gives "360".
      flags.put(
          com.facebook.z.a.h,
          String.valueOf(Math.min(396, maxResolutionForWidthPx)));
      flags.put(
          com.facebook.z.a.j,
          String.valueOf(Math.min(396, maxResolutionForWidthPx)));
            // 640 when the experiment is on, else 504, then capped by width; with the experiment
            // on and a 480 pixel screen, the four flags below get "480".
            int minMaterSideSize = AccessExperiments.live640QualityEnabled.get()
                ? 640 : 504;
            int finalSide = Math.min(minMaterSideSize, maxResolutionForWidthPx);
            flags.put(com.facebook.z.a.f, String.valueOf(finalSide));
          flags.put(com.facebook.z.a.g, String.valueOf(finalSide));
      flags.put(com.facebook.z.a.i, String.valueOf(finalSide));
      flags.put(com.facebook.z.a.k, String.valueOf(finalSide));
      flags.put(com.facebook.z.a.o, "0.9");
      flags.put(com.facebook.z.a.l, "5000");

      // Live ABR settings
      HeroFlags.putFlag(
          flags,
          "dash.live_abr_prefetch_based_on_bandwidth",
          true);

      // Live-specific settings
      HeroFlags.putFlag(flags, com.facebook.z.a.q, true);
      // Seconds from the experiment times 1000, so 10 becomes "10000".
      flags.put(
          com.facebook.z.a.r, String.valueOf(AccessExperiments.liveJumpAheadThresholdSeconds.get() * 1000));
      flags.put(com.facebook.z.a.s, "0");
      flags.put(com.facebook.z.a.t, "3000");
      HeroFlags.putFlag(flags, com.facebook.z.a.u, AccessExperiments.liveJumpAheadOnDiscontinuityEnabled.get());

      // These two take the full width uncapped; the next two are capped at 640.
      flags.put(com.facebook.z.a.bw, String.valueOf(maxResolutionForWidthPx));
      flags.put(com.facebook.z.a.by, String.valueOf(maxResolutionForWidthPx));
            flags.put(com.facebook.z.a.bA,
                String.valueOf(Math.min(640, maxResolutionForWidthPx)));
            flags.put(com.facebook.z.a.bB,
                String.valueOf(Math.min(640, maxResolutionForWidthPx)));
            // Watermark and bitrate values from experiments are cut to int before being turned
            // into strings.
            flags.put(com.facebook.z.a.M, String.valueOf(AccessExperiments.lowWatermarkSizeInMs.get().intValue()));
            flags.put(com.facebook.z.a.O, String.valueOf(AccessExperiments.highWatermarkSizeInMs.get().intValue()));
            flags.put(com.facebook.z.a.bU, String.valueOf(AccessExperiments.wifiLowWatermarkSizeInMs.get().intValue()));
            flags.put(com.facebook.z.a.bT, String.valueOf(AccessExperiments.wifiHighWatermarkSizeInMs.get().intValue()));
            flags.put(com.facebook.z.a.bV, String.valueOf(AccessExperiments.wifiMinBitrateInBps.get().intValue()));
      flags.put(com.facebook.z.a.bs, "0.6");
      // Written to a static field rather than the map, so it changes shared state for the whole
      // process and is not part of the flags passed below.
      com.facebook.z.a.aI = AccessExperiments.vodAbrPrefetchSeconds.get()
          * 1000;
      flags.put(com.facebook.z.a.aD, "1048576");
      flags.put(com.facebook.z.a.aF, "1048576");
      HeroFlags.putFlag(flags, com.facebook.z.a.bE, true);
            flags.put(com.facebook.z.a.H, "-1");
            flags.put(com.facebook.z.a.I, "-1");

      // Apply remote flag settings
      map = CookieSyncer.instance.getSession(Experiment.EXOPLAYER_SETTINGS.scope)
                  .getParams(Experiment.EXOPLAYER_SETTINGS.universeName);
            // Remote flags go in last and replace any default with the same key; "__" in a key
            // becomes ".", so "a__b" is stored as "a.b". A null parameter map leaves the defaults
            // as they are.
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    flags.put(entry.getKey().replaceAll("__", "."), entry.getValue());
                }
            }

      // Hands the context, the flag map, the built config and the result receiver to the shared
      // client in one call, the last step of init.
      service.a(context, flags, builder.a(), resultReceiver);
    }
  }
}
