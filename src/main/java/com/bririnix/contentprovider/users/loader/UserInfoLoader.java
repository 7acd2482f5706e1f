package com.bririnix.contentprovider.users.loader;

import android.content.Context;

import java.util.Map;

/**
 * One user's entry in the logged-in users provider of the companion Direct app
 * (UserBadgeInfoLoader): whether that user is logged in there, with its session, name and
 * picture. The provider call crosses processes, so BadgeStateCallable runs it off the main thread.
 */
public final class UserInfoLoader {
  static final String DIRECT_PACKAGE = "com.bririnix.direct";

  private UserInfoLoader() {
  }

  /** Null when the Direct app serves no entry for the user or cannot be asked. */
  public static UserBadgeInfo load(Context context, String userId) {
    Map<String, UserBadgeInfo> users = UserBadgeInfoLoader.load(context, DIRECT_PACKAGE);
    return users != null ? users.get(userId) : null;
  }
}
