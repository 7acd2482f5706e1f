package com.bririnix.video.player.hero;

import java.util.HashMap;

/**
 * Writes boolean flags as "1" or "0".
 */
final class HeroFlags {

  /**
   * True is stored as "1" and false as "0".
   */
  static void putFlag(HashMap<String, String> flags, String key, boolean value) {
    flags.put(key, value ? "1" : "0");
  }

}
