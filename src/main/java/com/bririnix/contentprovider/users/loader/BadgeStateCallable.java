/*
 * Wraps a context and user id so that UserInfoLoader.load can run as a Callable, for example on an
 * executor; call returns its result untyped.
 */
package com.bririnix.contentprovider.users.loader;

import android.content.Context;

import java.util.concurrent.Callable;

public final class BadgeStateCallable implements Callable {
  final Context context;
  final String userId;

  public BadgeStateCallable(Context context, String userId) {
    this.context = context;
    this.userId = userId;
  }

  @Override
  public final Object call() {
    return UserInfoLoader.load(context, userId);
  }
}
