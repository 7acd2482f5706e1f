/*
 * Holds four strings and an active-user flag, all final. Its package-private constructor lets only
 * this loader package create instances.
 */
package com.bririnix.contentprovider.users.loader;

public final class UserBadgeInfo {
  public final String key;
  public final String value;
  public final String label;
  public final String extra;
  public final boolean activeUser;

  UserBadgeInfo(
    String key,
    String value,
    String label,
    String extra,
    boolean activeUser) {
    this.key = key;
    this.value = value;
    this.label = label;
    this.extra = extra;
    this.activeUser = activeUser;
  }
}
