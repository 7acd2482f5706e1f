/*
 * Ties a user session to its MainFeedSeenStateStore. getInstance creates one manager per session,
 * caches it in the session's components and reads three experiment flags once. start opens the
 * preferences through a SeenStatePrefsLoader and registers for activity lifecycle callbacks. After
 * that, pause and stop schedule saves of the view infos, and session end queues a flush or a
 * deletion. markSeen moves ids from the unseen set to the seen set; store and activeStore begin as
 * the same object, and lifecycle saves and isLoaded go through activeStore.
 */
package com.bririnix.feed.seenstate;

import android.app.Activity;

import com.facebook.tools.dextr.runtime.a.d;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleListener;
import com.dalnera.common.app.lifecycle.AppLifecycleMonitor;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.util.StringUtils;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeenStateManager implements ActivityLifecycleListener, UserSessionListener {
    /**
     * When true, markSeen moves the id even if it is not in the unseen set.
     */
    private final boolean alwaysMark;
    public MainFeedSeenStateStore activeStore;
    public final boolean serializeEnabled;
    public boolean started;
    public MainFeedSeenStateStore store;
    /**
     * When true, markSeen tests membership with prefs.containsInStringSet instead of loading the
     * unseen set first.
     */
    private final boolean unseenFromPrefs;

    public static String getCarouselItemKey(FeedItem feedItem, int i) {
        Assertions.checkArgument(feedItem.isCarousel(), "Media must be an carousel unit");
        // Carousel id "c1" whose item i has id "p3" gives "c1-p3"; a non-carousel item fails the
        // assertion before this line.
        return feedItem.id + "-" + feedItem.getCarouselItem(i).id;
    }

    /** The same as getCarouselItemKey. */
    public static String getCarouselItemId(FeedItem feedItem, int i) {
        return getCarouselItemKey(feedItem, i);
    }

    /** The same as getInstance. */
    public static SeenStateManager forSession(UserSession userSession) {
        return getInstance(userSession);
    }

    private SeenStateManager(UserSession userSession, boolean serializeEnabled, boolean unseenFromPrefs, boolean alwaysMark) {
        this.started = false;
        this.serializeEnabled = serializeEnabled;
        this.unseenFromPrefs = unseenFromPrefs;
        this.alwaysMark = alwaysMark;
        this.store = new MainFeedSeenStateStore(userSession, serializeEnabled);
        this.activeStore = this.store;
    }

    /**
     * Synchronized so that two threads asking for the same session get the same manager. The flags
     * read here stay fixed for the manager's lifetime.
     */
    public static synchronized SeenStateManager getInstance(UserSession userSession) {
        SeenStateManager manager = (SeenStateManager) userSession.components.get(SeenStateManager.class);
        if (manager == null) {
            manager = new SeenStateManager(userSession, AccessExperiments.feedSeenStateWithViewInfoEnabled.getValue().booleanValue(), AccessExperiments.seenStateContainsCheckEnabled.getValue().booleanValue(), AccessExperiments.collectAllSeenEnabled.getValue().booleanValue());
            userSession.components.put(SeenStateManager.class, manager);
        }
        return manager;
    }

    /**
     * Repeated calls do nothing. An existing loader is reused, and it runs directly on the calling
     * thread, not on the executor, before the lifecycle listener is added.
     */
    public final void start() {
        if (!this.started) {
            this.started = true;
            MainFeedSeenStateStore mainFeedSeenStateStore = this.store;
            if (mainFeedSeenStateStore.prefsLoader == null) {
                mainFeedSeenStateStore.prefsLoader = new SeenStatePrefsLoader(mainFeedSeenStateStore, MainFeedSeenStateStore.getPrefsKey(mainFeedSeenStateStore));
            }
            mainFeedSeenStateStore.prefsLoader.run();
            AppLifecycleMonitor.INSTANCE.addListener(this);
        }
    }

    /**
     * With unseen {a,b} and seen {c}, markSeen("a") saves unseen {b} and seen {a,c}. With
     * alwaysMark set, an id found in neither set is still added to seen.
     */
    public final void markSeen(String itemId) {
        boolean isUnseen;
        Set unseenIds;
        if (this.unseenFromPrefs) {
            MainFeedSeenStateStore mainFeedSeenStateStore = this.store;
            mainFeedSeenStateStore.ensureInitialized();
            isUnseen = mainFeedSeenStateStore.prefs.containsInStringSet("unseen_ids", itemId);
            unseenIds = null;
        } else {
            unseenIds = this.store.getUnseenIds();
            isUnseen = unseenIds.contains(itemId);
        }
        if (isUnseen || this.alwaysMark) {
            // The prefs-lookup path skipped loading the set, so it is fetched now, before the
            // removal.
            if (unseenIds == null) {
                unseenIds = this.store.getUnseenIds();
            }
            Set seenIds = this.store.getSeenIds();
            unseenIds.remove(itemId);
            seenIds.add(itemId);
            this.store.saveUnseenIds(unseenIds);
            this.store.saveSeenIds(seenIds);
        }
    }

    public final boolean isLoaded() {
        if (this.activeStore != null) {
            MainFeedSeenStateStore mainFeedSeenStateStore = this.activeStore;
            mainFeedSeenStateStore.ensureInitialized();
            return mainFeedSeenStateStore.loaded.get();
        }
        return false;
    }

    public final String getUnseenIdsString() {
        Set unseenIds = this.store.getUnseenIds();
        // Returns "" when the set is empty; otherwise the ids are comma-joined in set iteration
        // order, for example "a,b".
        if (unseenIds.isEmpty()) {
            return "";
        }
        return StringUtils.join(",", unseenIds);
    }

    public final String getSeenIdsString() {
        Set seenIds = this.store.getSeenIds();
        if (seenIds.isEmpty()) {
            return "";
        }
        return StringUtils.join(",", seenIds);
    }

    /**
     * Returns "" when serialization is off or there are no infos. Each info goes through toJson
     * and is parsed back as a JSONObject. On the first failure the error is logged, and the array
     * holds only the infos converted so far.
     */
    public final String getMediaInfosJson() {
        if (!this.serializeEnabled) {
            return "";
        }
        Set mediaInfos = this.store.getMediaInfos();
        if (mediaInfos.isEmpty()) {
            return "";
        }
        JSONArray jSONArray = new JSONArray();
        try {
            Iterator it = mediaInfos.iterator();
            while (it.hasNext()) {
                jSONArray.put(new JSONObject(SeenStateMediaInfoSerializer.toJson((SeenStateMediaInfo) it.next())));
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().report("MainFeedSeenStateStore", "Exception while serializing MainFeedSeenStateMediaInfos", e, false);
        }
        return jSONArray.toString();
    }

    @Override
    public void onUserSessionWillEnd(boolean clearData) {
        AppLifecycleMonitor.INSTANCE.removeListener(this);
        MainFeedSeenStateStore mainFeedSeenStateStore = this.store;
        // Clearing first empties the snapshot taken below. With clearData set, the flush task
        // deletes the file and ignores that snapshot anyway.
        if (clearData) {
            mainFeedSeenStateStore.mediaInfos.clear();
        }
        // The snapshot is taken here on the caller's thread, so this call can block in
        // ensureInitialized; only the write or the delete runs on the executor.
        MainFeedSeenStateStore.executor.execute(d.a(new SeenStateFlushTask(mainFeedSeenStateStore, clearData, MainFeedSeenStateStore.serializeMediaInfos(mainFeedSeenStateStore)), -2144271290));
    }

    @Override
    public final void onActivityCreated(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (this.activeStore != null) {
            // Pause writes the flag as false and the following stop writes true. The stored flag
            // therefore stays false only when a pause is not followed by a stop.
            this.activeStore.scheduleSave(false);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (this.activeStore != null) {
            this.activeStore.scheduleSave(true);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
