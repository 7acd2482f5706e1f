/*
 * Five mutable, initially empty range lists, one per span kind SpanApplier handles; linkRanges is
 * package-private.
 */
package com.bririnix.feed.ui.text;

import java.util.ArrayList;
import java.util.List;

public final class SpanLists {
  public List<LinkMatch> hashtagRanges;
  public List<LinkMatch> phoneRanges;
  public List<LinkMatch> addressRanges;
  public List<LinkMatch> mentionRanges;
  List<LinkMatch> linkRanges;

  public SpanLists() {
    hashtagRanges = new ArrayList<>();
    phoneRanges = new ArrayList<>();
    addressRanges = new ArrayList<>();
    mentionRanges = new ArrayList<>();
    linkRanges = new ArrayList<>();
  }
}
