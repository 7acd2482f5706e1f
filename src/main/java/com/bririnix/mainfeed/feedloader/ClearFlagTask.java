/*
 * Clears the host feed model's isLoading flag when run, reaching the model through the stored
 * callback.
 */
package com.bririnix.mainfeed.feedloader;

final class ClearFlagTask
  implements Runnable
{
  final FeedLoadCallback callback;
  
  ClearFlagTask(FeedLoadCallback feedLoadCallback)
  {
    callback = feedLoadCallback;
  }
  
  @Override
  public final void run()
  {
    callback.host.feedModel.isLoading = false;
  }
}
