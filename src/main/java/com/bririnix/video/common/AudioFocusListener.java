/*
 * Turns Android audio-focus changes into updates of the manager's hasFocus flag and calls to its
 * listener.
 */
package com.bririnix.video.common;

import android.media.AudioManager;

final class AudioFocusListener
  implements AudioManager.OnAudioFocusChangeListener
{
  final AudioFocusManager manager;
  
  AudioFocusListener(AudioFocusManager audioFocusManager)
  {
    this.manager = audioFocusManager;
  }
  
  public final void onAudioFocusChange(int focusChange)
  {
    switch (focusChange)
    {
    // Any other change code is ignored and leaves hasFocus as it was.
    default: 
      return;
    case AudioManager.AUDIOFOCUS_GAIN: 
      // The listener is told before hasFocus is set to true, so during onStarted it still sees the
      // old value.
      if (this.manager.listener != null) {
        this.manager.listener.onStarted();
      }
      this.manager.hasFocus = true;
      return;
    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: 
    case AudioManager.AUDIOFOCUS_LOSS: 
      // On a loss, the flag is cleared first, and then the raw focusChange code is passed to
      // onError.
      this.manager.hasFocus = false;
      if (this.manager.listener != null) {
        this.manager.listener.onError(focusChange);
      }
      return;
    }
  }
}
