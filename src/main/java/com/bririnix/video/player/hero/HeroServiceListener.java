package com.bririnix.video.player.hero;

import android.os.RemoteException;

import com.facebook.video.heroplayer.client.HeroServiceClient;
import com.facebook.video.heroplayer.client.k;
import com.facebook.video.heroplayer.ipc.DynamicPlayerSettings;
import com.facebook.video.heroplayer.ipc.v;

/**
 * Client callback that pushes dynamic player settings to the hero service.
 */
final class HeroServiceListener implements k {
  final HeroPlayerManager manager;

  HeroServiceListener(HeroPlayerManager manager) {
    this.manager = manager;
  }

  @Override
  public final void a() {
    // Runs on callback a(); b() does nothing.
    DynamicPlayerSettings settings = new DynamicPlayerSettings(3, -1, -1);
    try {
      // Nothing is sent while the client holds no service. A failed remote call only means the
      // settings are not applied.
      v service = HeroServiceClient.d.a;
      if (service != null) {
        service.a(settings);
      }
    } catch (RemoteException e) {
      // The remote call failed; the settings are simply not applied.
    }
  }

  @Override
  public final void b() {}
}
