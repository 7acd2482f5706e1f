/*
 * Broadcast receiver that reads the headset state from an intent and tells AudioFocusManager
 * whether a headset is connected.
 */
package com.bririnix.video.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class HeadsetReceiver
  extends BroadcastReceiver
{
  final AudioFocusManager manager;
  
  public HeadsetReceiver(AudioFocusManager audioFocusManager)
  {
    this.manager = audioFocusManager;
  }
  
  public final void onReceive(Context context, Intent intent)
  {
    int origin = Logger.a(a.b, 38, 1836351671);
    // A missing "state" extra defaults to 0, which counts as unplugged.
    int state = intent.getIntExtra("state", 0);
    int microphone = intent.getIntExtra("microphone", 0);
    String headsetName = intent.getStringExtra("name");
    Object[] logArgs = { intent.getAction(), state == 0 ? "unplugged" : "plugged", microphone == 1 ? "mic" : "no mic", headsetName, Boolean.valueOf(isInitialStickyBroadcast()) };
    // Only a state of exactly 1 reports connected; any other value reports disconnected.
    this.manager.setHeadsetConnected(state == 1);
    com.facebook.tools.dextr.runtime.a_2.a(intent, 969252596, origin);
  }
}
