package com.bririnix.pendingmedia.sharing;

import com.dalnera.common.function.filter.Filter;

import java.io.File;

public final class StaleFileFilter implements Filter {
  // Accepts files last modified more than five minutes ago.
  @Override
  public final boolean accept(Object input) {
    File file = (File) input;
    // 300000 ms is 5 × 60 × 1000; a missing file reports lastModified 0 and counts as stale.
    return file.lastModified() < System.currentTimeMillis() - 300000;
  }
}
