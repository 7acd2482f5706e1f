/*
 * Runs the startup work of a session once both the feed and the login are ready. Each UserSession
 * holds one instance in its components map. onFeedReady and onLoginReady each set their flag only
 * once and then call runStartupTasks, which does nothing until both flags are set. The work
 * therefore runs on the second of those two calls and never again. The foreground and newLogin
 * values captured by those calls decide whether the first block runs (feed fetch, StartupTask,
 * Loom config); the rest, from module downloads and push registration to Facebook events, cookies
 * and tracing, runs under experiment flags.
 */
package com.dalnera.util.startup;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.facebook.d_2;
import com.facebook.g_2;
import com.facebook.tools.dextr.runtime.a.d;
import com.bririnix.audience.AudienceController;
import com.bririnix.audience.AudienceInfoCallback;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.iris.IrisInitEvent;
import com.bririnix.loom.LoomConfigCallback;
import com.bririnix.loom.LoomConfigStore;
import com.bririnix.loom.LoomManager;
import com.bririnix.loom.LoomTraceListener;
import com.bririnix.zerorating.receiver.AppSelectTracker;
import com.bririnix.newsfeed.store.NewsfeedStore;
import com.bririnix.push.PushConstants;
import com.bririnix.push.PushManager;
import com.bririnix.userinfo.IconDrawables;
import com.dalnera.analytics.deviceinfo.DeviceInfoCollectRunnable;
import com.dalnera.analytics.deviceinfo.DeviceInfoCollector;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.async.SafeAsyncTask;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.platform.graph.GraphRequestBuilder;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.push.registration.PushRegistrar;
import com.dalnera.common.util.StringUtils;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.util.network.ConnectivityUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.jobscheduler.JobSchedulerProxy;
import com.dalnera.jobscheduler.JobSpec;
import com.dalnera.jobscheduler.JobSpecBuilder;
import com.dalnera.lazyload.download.ModuleDownloadJobService;
import com.dalnera.lazyload.download.ModuleDownloadManager;
import com.dalnera.lazyload.download.ModuleDownloadWorkerService;
import com.dalnera.settings.prefs.AppPreferences;
import com.dalnera.preferences.shared.factory.SharedPreferencesFactory;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;
import com.dalnera.share.facebook.AppActivateBody;
import com.dalnera.share.facebook.FacebookAuthTokenRetriever;
import com.dalnera.share.facebook.FacebookEventResponse;
import com.dalnera.share.facebook.FacebookInitTask;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.GraphPaths;
import com.dalnera.share.facebook.InstallEventBody;
import com.dalnera.share.facebook.InstallEventCallback;
import com.dalnera.share.facebook.SessionCallback;
import com.dalnera.share.facebook.UserCheckCallback;
import com.dalnera.strings.StringBridge;

import java.io.File;
import java.util.Date;

public class StartupManager implements UserSessionListener {
	/**
	 * The application context is kept, so the instance stored in the session does not hold on to
	 * an Activity.
	 */
	public final Context appContext;
	public boolean feedReady;
	private boolean foreground;
	public boolean loginReady;
	private boolean newLogin;
	public final UserSession userSession;

	private StartupManager(Context context, UserSession userSession) {
		this.appContext = context.getApplicationContext();
		this.userSession = userSession;
	}

	@Override
	public void onUserSessionWillEnd(boolean logout) {
	}

	public static synchronized StartupManager getInstance(Context context, UserSession userSession) {
		StartupManager startupManager;
		// The lookup and the insert happen under the class lock, so two callers for the same
		// session get the same instance.
		synchronized (StartupManager.class) {
			startupManager = (StartupManager) userSession.components.get(StartupManager.class);
			if (startupManager == null) {
				startupManager = new StartupManager(context, userSession);
				userSession.components.put(StartupManager.class, startupManager);
			}
		}
		return startupManager;
	}

	private void runStartupTasks() {
		if (this.feedReady && this.loginReady) {
			// Both values come from the first call of each ready method, so a background feed or a
			// login that is not new skips this block.
			if (this.foreground && this.newLogin) {
				// When irisInitPostLaunch is on, the event is posted further down instead, so it
				// is posted at most once.
				if (!AccessExperiments.irisInitPostLaunch.get().booleanValue()) {
					EventBus.instance.post(new IrisInitEvent(this.userSession));
				}
				AppSelectTracker.onAppSelected();
				NewsfeedStore newsfeedStore = NewsfeedStore.getInstance(this.userSession);
				// The feed is fetched only when no cached response exists. The fetch is marked as
				// not user-initiated, and the refresh time uses elapsedRealtime, which does not
				// move with wall-clock changes.
				if (newsfeedStore.cachedResponse == null) {
					newsfeedStore.fetch(false, true);
					newsfeedStore.userInitiated = false;
					newsfeedStore.lastRefreshTime = SystemClock.elapsedRealtime();
				}
				// StartupTask runs on a background executor, off the thread that reported
				// readiness.
				BackgroundExecutors.get().execute(d.a(new StartupTask(this), -887209191));
				// The later retrieve call is gated by startupManagerMoveQeSync instead, so with
				// both second flags on, retrieve is called twice.
				if (AccessExperiments.fbAuthTokenRetrieverEnabled.get().booleanValue() && AccessExperiments.fbAuthTokenStartInStartupManager.get().booleanValue()) {
					FacebookAuthTokenRetriever.getInstance(this.userSession).retrieve();
				}
				UserSession userSession = this.userSession;
				// Refetches the Loom config when it is missing or older than the sync interval
				boolean syncLoomConfig = true;
				if (LoomManager.configStore != null) {
					LoomConfigStore configStore = LoomManager.configStore;
					if (configStore.configFile.exists()) {
						// A missing timestamp reads as 0, so its age is the full epoch time and a
						// fetch follows. A missing config file forces a fetch whatever the
						// timestamp says.
						long lastSync = AppPreferences.instance.prefs.getLong("loom_config_last_sync_timestamp", 0L);
						if (System.currentTimeMillis() - lastSync <= LoomConfigStore.SYNC_INTERVAL_MS) {
							syncLoomConfig = false;
						}
					}
					if (syncLoomConfig) {
						File configFile = configStore.configFile;
						ApiRequest builder = new ApiRequest<>(userSession);
						builder.method = HttpMethod.GET;
						builder.path = "loom/fetch_config/";
						// The response handler is given the config file and the callback is given
						// the store, and the request is scheduled on the background executors.
						builder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class, configFile);
						ApiRequest request = builder.build();
						request.callback = new LoomConfigCallback(configStore);
						AnalyticsPoster.schedule(request, BackgroundExecutors.get());
					}
				}
			}
			// Unlike the block above, this runs whenever both flags are set, not only in the
			// foreground.
			if (AccessExperiments.downloadableModulesEnabled.get().booleanValue()) {
				ModuleDownloadManager downloadManager = ModuleDownloadManager.getInstance(this.appContext, this.userSession);
				JobSchedulerProxy jobScheduler = JobSchedulerProxy.getInstance(downloadManager.context, downloadManager.userSession);
				// JobScheduler needs API 21; older devices use the worker service
				JobSpecBuilder jobSpecBuilder = new JobSpecBuilder(ModuleDownloadManager.JOB_ID, Build.VERSION.SDK_INT >= 21 ? ModuleDownloadJobService.class : ModuleDownloadWorkerService.class);
				jobSpecBuilder.networkType = 2;
				JobSpec jobSpec = new JobSpec(jobSpecBuilder);
				jobScheduler.schedule(jobSpec, jobSpec.jobId);
			}
			boolean registerPush = true;
			PushRegistrar pushRegistrar = PushManager.getRegistrar();
			AppPreferences preferences = AppPreferences.instance;
			String pushTypeKey = pushRegistrar.getPushType().key;
			long registrationInterval = PushConstants.REGISTRATION_INTERVAL_MS;
			// Dates are kept per push type, so switching push type finds no date and triggers a
			// fresh registration.
			String registrationDateKey = "push_reg_date" + pushTypeKey;
			// A value of -1 marks an absent legacy date. Otherwise the legacy date overwrites any
			// date already stored under the typed key.
			long legacyDate = preferences.prefs.getLong("push_reg_date", -1L);
			// Moves a date stored under the shared key to the key of the current push type
			if (legacyDate != -1L) {
				preferences.prefs.edit().remove("push_reg_date").putLong(registrationDateKey, legacyDate).apply();
			}
			if (preferences.prefs.contains(registrationDateKey)) {
				long time = new Date().getTime();
				// The abs makes a stored date in the future count as recent too. For example, a
				// date 1,000 ms ahead of now gives 1,000, which falls inside any interval longer
				// than that.
				if (Math.abs(preferences.prefs.getLong(registrationDateKey, 0L) - time) <= registrationInterval) {
					registerPush = false;
				}
			}
			if (registerPush) {
				pushRegistrar.register();
			}
			if (AccessExperiments.irisInitPostLaunch.get().booleanValue()) {
				EventBus.instance.post(new IrisInitEvent(this.userSession));
			}
			if (AccessExperiments.startupManagerDeferTokenInit.get().booleanValue()) {
				// Registers the session's user with the push registrar, passing whether Facebook
				// is linked.
				PushManager.getRegistrar().registerUser(this.userSession.userId, FacebookSession.isLinked());
			}
			if (AccessExperiments.audienceControlEnabled.get().booleanValue()) {
				UserSession audienceSession = this.userSession;
				// The flag is checked again together with AudienceController.fetched, so no info
				// request is sent once fetched is true.
				if (AccessExperiments.audienceControlEnabled.get().booleanValue() && !AudienceController.fetched) {
					// For a user id of 42, the path becomes users/42/info/.
					String path = StringUtils.format("users/%s/info/", new Object[]{audienceSession.user.id});
					ApiRequest builder = new ApiRequest<>(audienceSession);
					builder.method = HttpMethod.GET;
					builder.path = path;
					builder.responseHandler = new JsonResponseHandler<>(IconDrawables.class);
					ApiRequest request = builder.build();
					request.callback = new AudienceInfoCallback(audienceSession);
					AnalyticsPoster.schedule(request, BackgroundExecutors.get());
				}
			}
			if (AccessExperiments.fbAuthTokenRetrieverEnabled.get().booleanValue() && AccessExperiments.startupManagerMoveQeSync.get().booleanValue()) {
				FacebookAuthTokenRetriever.getInstance(this.userSession).retrieve();
			}
			Context context = this.appContext;
			// When StringBridge.disabled is set, all Facebook session work and FacebookInitTask
			// are skipped.
			if (!StringBridge.disabled) {
				if (FacebookSession.needsTokenRefresh()) {
					g_2 manager = g_2.a();
					manager.b_3 = new d_2(manager, manager.a, manager.d);
					manager.b_3.a();
				} else {
					FacebookSession.loadSession((SessionCallback) null);
					// Checks the linked account at most once a day
					if (g_2.a().a != null && FacebookSession.isLinked() && System.currentTimeMillis() - SharedPreferencesFactory.get("facebookPreferences").getLong("user_ie_check", 0L) >= 86400000L) {
						ApiRequest request = FacebookSession.createUserCheckRequest();
						request.callback = new UserCheckCallback();
						FacebookSession.requestScheduler.schedule(request);
					}
				}
				Context applicationContext = context.getApplicationContext();
				// FacebookInitTask runs on SafeAsyncTask's default executor in either branch.
				SafeAsyncTask<Void, Void, Void> initTask = new FacebookInitTask(applicationContext);
				initTask.executeOnExecutor(SafeAsyncTask.DEFAULT_EXECUTOR, new Void[0]);
			}
			// The install event is sent while the appInstallEvent preference is false or absent.
			// This method never sets it, so it is sent on each startup until something else does.
			if (!AppPreferences.instance.prefs.getBoolean("com.facebook.sdk.appInstallEvent", false)) {
				InstallEventCallback installCallback = new InstallEventCallback();
				GraphRequestBuilder builder = new GraphRequestBuilder<>();
				builder.version = "v2.3";
				builder.method = HttpMethod.POST;
				builder.path = GraphPaths.APP_EVENTS;
				builder.params = FacebookSession.getAppParams();
				builder.responseParser = new JsonResponseHandler<>(FacebookEventResponse.class);
				builder.body = new InstallEventBody();
				ApiRequest request = builder.build();
				request.callback = installCallback;
				AnalyticsPoster.schedule(request, BackgroundExecutors.get());
			}
			// The activate event is sent on every startup run, with no callback attached.
			GraphRequestBuilder activateBuilder = new GraphRequestBuilder<>();
			activateBuilder.version = "v2.3";
			activateBuilder.method = HttpMethod.POST;
			activateBuilder.path = GraphPaths.APP_EVENTS;
			activateBuilder.params = FacebookSession.getAppParams();
			activateBuilder.responseParser = new JsonResponseHandler<>(FacebookEventResponse.class);
			activateBuilder.body = new AppActivateBody();
			AnalyticsPoster.schedule(activateBuilder.build(), BackgroundExecutors.get());
			if (AccessExperiments.cacheClearLogExternally.get().booleanValue()) {
				Context deviceContext = this.appContext;
				// The collector singleton is created on first use, and collection is queued in the
				// background only while it holds no device info.
				if (DeviceInfoCollector.instance == null) {
					DeviceInfoCollector.instance = new DeviceInfoCollector(deviceContext);
				}
				DeviceInfoCollector collector = DeviceInfoCollector.instance;
				if (collector.deviceInfo == null) {
					BackgroundExecutors.get().execute(d.a(new DeviceInfoCollectRunnable(collector), -1135823051));
				}
			}
			if (AccessExperiments.persistentCookieStoreEnabled.get().booleanValue()) {
				CookieSyncer.instance.sync(PersistentCookieStore.forUser(this.userSession.userId));
			}
			// A sampling rate of 0 or less leaves the trace listener off, and the listener also
			// needs LoomManager.enabled.
			if (AccessExperiments.loomCpuSamplingRateMs.get().intValue() > 0) {
				UserSession traceSession = this.userSession;
				String deviceId = DeviceIdProvider.getDeviceId();
				if (LoomManager.enabled) {
					com.facebook.profilo.core.q.a().a(new LoomTraceListener(traceSession, deviceId));
				}
			}
		}
	}

	public final void onFeedReady(boolean foreground) {
		// Only the first call counts; later calls are ignored whatever foreground value they pass.
		if (!this.feedReady) {
			this.feedReady = true;
			this.foreground = foreground;
			if (foreground && AccessExperiments.startupManagerMoveExploreFeedCache.get().booleanValue()) {
				boolean connected = ConnectivityUtil.isConnected(this.appContext);
				// Explore is told whether the device is connected before the startup work runs.
				ExploreHost.instance.setLoading(this.userSession, connected);
			}
			runStartupTasks();
		}
	}

	public final void onLoginReady(boolean newLogin) {
		// As with the feed, only the first call counts, so a later call cannot change newLogin.
		if (!this.loginReady) {
			this.loginReady = true;
			this.newLogin = newLogin;
			runStartupTasks();
		}
	}

	/** The same as {@link #getInstance}. */
	public static StartupManager get(Context context, UserSession userSession) {
		return getInstance(context, userSession);
	}

	/** The feed's first fetch ended without items (it failed): startup goes on as if the feed were ready. */
	public final void setFeedLoading(boolean loading) {
		// Only false leads on to onFeedReady; true is ignored. Both this method and
		// setInitialFeedLoaded report the feed as foreground.
		if (!loading) {
			onFeedReady(true);
		}
	}

	/** The feed showed its first page. */
	public final void setInitialFeedLoaded(boolean loaded) {
		if (loaded) {
			onFeedReady(true);
		}
	}
}
