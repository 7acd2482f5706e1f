/*
 * Runnable that asks for audio focus again for the held manager. It does so only while the manager
 * is not released and its player exists and is playing; otherwise it does nothing.
 */
package com.bririnix.video.common;

public final class AudioFocusRequestTask
  implements Runnable
{
  final AudioFocusHolder holder;
  
  public AudioFocusRequestTask(AudioFocusHolder audioFocusHolder)
  {
    this.holder = audioFocusHolder;
  }
  
  public final void run()
  {
    if ((!this.holder.manager.released) && (this.holder.manager.player != null) && (this.holder.manager.player.isPlaying())) {
      AudioFocusManager.requestAudioFocus(this.holder.manager);
    }
  }
}
