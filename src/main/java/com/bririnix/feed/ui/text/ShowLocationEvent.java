/*
 * Event that holds a Comment rather than a feed item, set once at construction.
 */
package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.Comment;
import com.dalnera.common.events.Event;

public class ShowLocationEvent implements Event {
  public final Comment comment;

  public ShowLocationEvent(Comment comment) {
    this.comment = comment;
  }
}
