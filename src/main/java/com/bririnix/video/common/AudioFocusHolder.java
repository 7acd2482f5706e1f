/*
 * Holds an AudioFocusManager so that AudioFocusRequestTask can reach it when it runs later.
 */
package com.bririnix.video.common;

public final class AudioFocusHolder
{
  public final AudioFocusManager manager;
  
  AudioFocusHolder(AudioFocusManager audioFocusManager)
  {
    this.manager = audioFocusManager;
  }
}
