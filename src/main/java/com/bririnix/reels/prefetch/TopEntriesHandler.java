/*
 * On any message, stores the ten latest preload timestamps and their reel ids in the preloader's
 * preferences as two comma-joined strings, with entries at matching positions.
 */
package com.bririnix.reels.prefetch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.Pair;

import com.dalnera.common.base.Joiner;

import java.util.LinkedList;
import java.util.Map;
import java.util.PriorityQueue;

final class TopEntriesHandler extends Handler {
  final ReelMediaPreloader manager;

  TopEntriesHandler(ReelMediaPreloader inManager, Looper looper) {
    super(looper);
    manager = inManager;
  }

  // Saves the ten newest preload timestamps, newest first.
  @Override
  public final void handleMessage(Message msg) {
    ReelMediaPreloader preloader = manager;
    TimestampComparator comparator = new TimestampComparator(preloader);
    LinkedList<Object> topKeys = new LinkedList<Object>();
    LinkedList<Object> topValues = new LinkedList<Object>();
    PriorityQueue<Pair<Long, String>> heap =
        new PriorityQueue<Pair<Long, String>>(10, comparator);
    for (Map.Entry<String, Long> entry :
        preloader.preloadedTimestamps.entrySet()) {
      Pair<Long, String> pair = new Pair<Long, String>(
          entry.getValue(), entry.getKey());
      heap.add(pair);
      // The heap keeps the smallest timestamp on top, so dropping it after each add leaves the ten
      // largest: timestamps 1 to 12 leave 3 to 12.
      if (heap.size() > 10) {
        heap.poll();
      }
    }
    while (!heap.isEmpty()) {
      Pair<Long, String> top = heap.poll();
      // Polling runs from oldest to newest and addFirst reverses that order, so 12 comes first;
      // equal timestamps keep no fixed order.
      topKeys.addFirst(top.second);
      topValues.addFirst(top.first);
    }
    Joiner joiner = new Joiner(",");
    String keysStr = joiner.join(topKeys);
    String valsStr = joiner.join(topValues);
    preloader.preloadPrefs.setPreloadedReels(keysStr, valsStr);
  }
}
