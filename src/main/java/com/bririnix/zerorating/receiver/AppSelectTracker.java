/*
 * Keeps a header bootstrap refreshed after app selection. Each onAppSelected call, whether from
 * the receiver, the scheduled tick or elsewhere, creates and registers one AppSelectReceiver if
 * none exists yet, then triggers HeaderBootstrapper.fetch and records the time. It then schedules
 * ReceiverRegisterTask on the registry's handler. That task calls onAppSelected again, so fetches
 * repeat about once per TTL. The method is synchronized because these callers share the static
 * fields.
 */
package com.bririnix.zerorating.receiver;

import android.content.BroadcastReceiver;

import com.facebook.tools.dextr.runtime.a.e;
import com.bririnix.zerorating.ReceiverRegistry;
import com.bririnix.msisdn.BootstrapSource;
import com.bririnix.msisdn.HeaderBootstrapper;
import com.dalnera.common.app.AppContextHolder;

public final class AppSelectTracker {
	private static BroadcastReceiver receiver;
	private static Object pendingCallback;
	private static final ReceiverRegistry dispatcher = new ReceiverRegistry();
	private static long lastSelectedAt = 0;
	private static final Runnable tickRunnable = new ReceiverRegisterTask();

	public static synchronized void onAppSelected() {
		// receiver stays non-null after the first call, so only one receiver is ever created and
		// registered.
		if (receiver == null) {
			AppSelectReceiver newReceiver = new AppSelectReceiver();
			dispatcher.register(newReceiver);
			receiver = newReceiver;
		}

		HeaderBootstrapper.fetch(AppContextHolder.context, BootstrapSource.IG_SELECT_APP);
		lastSelectedAt = System.currentTimeMillis();

		// Replace the previously scheduled refresh with one due after the TTL.
		if (pendingCallback != null) {
			Runnable pending = (Runnable) pendingCallback;
			e.a(ReceiverRegistry.handler, pending);
		}

		Runnable tick = tickRunnable;
		long currentTimeMillis = System.currentTimeMillis();
		// The delay is lastSelectedAt + TTL − now, clamped at 0; a ttlMillis of 0 selects
		// defaultTtlMillis. Example: with a TTL of 60000 and lastSelectedAt just set, the delay is
		// about 60000 ms.
		long max = Math.max(0, lastSelectedAt + 
				(HeaderBootstrapper.ttlMillis != 0 ? HeaderBootstrapper.ttlMillis : HeaderBootstrapper.defaultTtlMillis)
				- currentTimeMillis);
		e.b(ReceiverRegistry.handler, tick, max, -636889369);
		// Remembered so the next call can act on this tick before scheduling another.
		pendingCallback = tick;
	}
}
