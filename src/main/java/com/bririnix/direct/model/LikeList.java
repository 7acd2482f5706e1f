/*
 * Wraps the list of likes and delegates equality and hashing to it, so two lists are equal when
 * they hold equal likes in the same order.
 */
package com.bririnix.direct.model;

import java.util.List;

public final class LikeList {
  /* package private */ List<Like> likes;

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    LikeList likeList = (LikeList) o;

    return likes.equals(likeList.likes);
  }

  @Override
  public final int hashCode() {
    return likes.hashCode();
  }


  LikeList() {
  }
}
