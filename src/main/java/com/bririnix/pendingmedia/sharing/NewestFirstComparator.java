/*
 * Comparator that orders pending media by timeCreated, largest value first.
 */
package com.bririnix.pendingmedia.sharing;

import com.bririnix.pendingmedia.model.PendingMedia;

import java.util.Comparator;

final class NewestFirstComparator implements Comparator {

  final PendingMediaStore store;

  NewestFirstComparator(PendingMediaStore pendingMediaStore) {
    this.store = pendingMediaStore;
  }

  @Override
  public final int compare(Object first, Object second) {
    // Defaults to 1, so first sorts after second; e.g. times 200 and 100 give -1 and 200 comes
    // first, while equal times give 0.
    int result = 1;
    PendingMedia media = (PendingMedia) first;
    PendingMedia otherMedia = (PendingMedia) second;
    if (media.timeCreated > otherMedia.timeCreated) {
      result = -1;
    } else if (media.timeCreated == otherMedia.timeCreated) {
      result = 0;
    }
    return result;
  }
}
