/*
 * Copies the five list references from a SpanLists, not their contents, so later changes to those
 * lists show through; SpanApplier reads it in place of detection.
 */
package com.bririnix.feed.ui.text;

import java.util.List;

public final class SpanListsSnapshot {
  List<LinkMatch> hashtagRanges;
  public List<LinkMatch> phoneRanges;
  public List<LinkMatch> addressRanges;
  List<LinkMatch> mentionRanges;
  List<LinkMatch> linkRanges;

  public SpanListsSnapshot(SpanLists s) {
    hashtagRanges = s.hashtagRanges;
    phoneRanges = s.phoneRanges;
    addressRanges = s.addressRanges;
    mentionRanges = s.mentionRanges;
    linkRanges = s.linkRanges;
  }
}
