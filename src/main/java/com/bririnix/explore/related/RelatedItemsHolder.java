/*
 * Shared mutable state handed to the carousel adapters and the click listener. It holds the user
 * session used to open profiles, the fragment manager used for back-stack pushes, and the visited
 * items passed to the next hashtag or location feed.
 */
package com.bririnix.explore.related;

import android.support.v4.app.FragmentManager;

import com.bririnix.discovery.related.model.RelatedItem;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;

public final class RelatedItemsHolder {
  public final UserSession session;
  public FragmentManager fragmentManager;
  public ArrayList<RelatedItem> items;

  public RelatedItemsHolder(UserSession session, FragmentManager fragmentManager) {
    this(session, fragmentManager, new ArrayList<RelatedItem>());
  }

  public RelatedItemsHolder(UserSession session, FragmentManager fragmentManager, ArrayList<RelatedItem> items) {
    this.session = session;
    this.fragmentManager = fragmentManager;
    this.items = items;
  }
}
