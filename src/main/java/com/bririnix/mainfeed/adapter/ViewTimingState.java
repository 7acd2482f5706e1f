/*
 * Mutable record of the small-media row that ImpressionTimerBinder is timing: its position, its
 * item and a start time that is reset on resume.
 */
package com.bririnix.mainfeed.adapter;

import com.bririnix.feed.model.SmallMediaRowHelper;

final class ViewTimingState {
  int position;
  long startTimeMillis;
  SmallMediaRowHelper item;

  ViewTimingState(int position, long startTimeMillis, SmallMediaRowHelper item) {
    this.position = position;
    this.startTimeMillis = startTimeMillis;
    this.item = item;
  }
}
