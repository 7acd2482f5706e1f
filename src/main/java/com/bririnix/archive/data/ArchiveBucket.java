/*
 * Holds one parsed archive bucket: id, cover image, media count, timestamp.
 */
package com.bririnix.archive.data;

public final class ArchiveBucket {
  String bucketId;
  public CoverImage coverImage;
  public int mediaCount;
  public long timestamp;
}
