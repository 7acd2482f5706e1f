package com.bririnix.pendingmedia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaFilter;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.util.timer.RepeatingTimer;
import com.dalnera.util.timer.TimerListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps a feed screen in step with the media being shared to it: the stored media of its filter
 * are listed in the adapter on each store change and on a timer while the screen runs (poller).
 * A media that left the store shared waits a moment in pendingMedia; then the adapter gets its
 * post and the screen may ask for a rating (RatingHandler), or at once when the screen pauses.
 */
public final class PendingMediaService implements TimerListener {
    private static final long POLL_INTERVAL_MS = 5000;
    private static final long HANDLE_DELAY_MS = 1000;

    final Context context;
    final PendingMediaFilter filter;
    final UploadCallback adapter;
    final Fragment fragment;
    public final RepeatingTimer poller = new RepeatingTimer(POLL_INTERVAL_MS, this);
    /** Shared media whose post the adapter has not got yet, by key. */
    public final Map<String, PendingMedia> pendingMedia = new HashMap<>();
    /** Every media this screen listed, by key. */
    final Map<String, PendingMedia> mediaByKey = new HashMap<>();
    private final Set<String> listedKeys = new HashSet<>();
    /** Message 0 (RatingHandler) hands on a shared media, key in "pending_media_key", and may ask for a rating. */
    public final Handler handler = new RatingHandler(this);
    private final ServiceIntentListener intentListener = new ServiceIntentListener(this);
    /** Hears the store's changes from construction until the screen is destroyed (unregister). */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PendingMediaService.this.intentListener.onIntent(intent);
        }
    };

    public PendingMediaService(Context context, PendingMediaFilter filter, UploadCallback adapter, Fragment fragment) {
        this.context = context.getApplicationContext();
        this.filter = filter;
        this.adapter = adapter;
        this.fragment = fragment;
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.receiver, new IntentFilter(PendingMediaStore.INTENT_ACTION_PENDING_MEDIA_CHANGED));
    }

    /** The screen is destroyed: the store's changes reach this service no more. */
    public void unregister() {
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.receiver);
    }

    @Override
    public void onTick(long elapsedMs) {
        refresh();
    }

    /** Lists the media of the filter again; the ones that left the store shared wait to be handled. */
    public void refresh() {
        List<PendingMedia> media = PendingMediaStore.getInstance(this.context).getMedia(this.filter);
        Set<String> keys = new HashSet<>();
        for (PendingMedia item : media) {
            keys.add(item.key);
            this.mediaByKey.put(item.key, item);
        }
        for (String key : this.listedKeys) {
            PendingMedia gone = this.mediaByKey.get(key);
            if (!keys.contains(key) && gone != null && gone.configuredItem != null) {
                this.pendingMedia.put(key, gone);
                Message message = this.handler.obtainMessage(0);
                Bundle data = new Bundle();
                data.putString("pending_media_key", key);
                message.setData(data);
                this.handler.sendMessageDelayed(message, HANDLE_DELAY_MS);
            }
        }
        this.listedKeys.clear();
        this.listedKeys.addAll(keys);
        this.adapter.onPendingMediaChanged(media);
    }

    /** Hands the shared media's post on at once, without the rating prompt. */
    public void handleMedia(PendingMedia media) {
        updateMedia(media);
    }

    /** Gives the adapter the post the shared media became. */
    void updateMedia(PendingMedia media) {
        if (media == null) {
            return;
        }
        this.pendingMedia.remove(media.key);
        if (media.configuredItem != null) {
            this.adapter.onFeedUpdated(media.configuredItem);
        }
    }
}
