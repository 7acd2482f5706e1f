/*
 * Relays each request lifecycle event to every observer in the owning FeedLoader's listeners
 * collection, in that collection's iteration order. The owner's field is read again on each call,
 * so observers added to or removed from the owner take effect at the next event without touching
 * this object. If one observer throws, the loop ends and the observers after it miss that event.
 */
package com.bririnix.mainfeed.feedloader;

import java.util.Iterator;
import java.util.Set;

final class CompositeListener
  implements FeedRequestObserver
{
  /**
   * Owner of the listeners collection; that field is all this class reads from it.
   */
  final FeedLoader owner;
  
  CompositeListener(FeedLoader feedLoader)
  {
    owner = feedLoader;
  }
  
  @Override
  public final void onLoadingFinished()
  {
    Iterator iterator = owner.listeners.iterator();
    while (iterator.hasNext()) {
      ((FeedRequestObserver)iterator.next()).onLoadingFinished();
    }
  }
  
  @Override
  public final void onRequestStarted(FeedRequest feedRequest)
  {
    Iterator iterator = owner.listeners.iterator();
    while (iterator.hasNext()) {
      ((FeedRequestObserver)iterator.next()).onRequestStarted(feedRequest);
    }
  }
  
  @Override
  public final void onRequestCompleted(FeedRequest feedRequest, int itemCount, boolean hasNewMedia, Set<String> set)
  {
    // Every observer gets the same set instance and the same counts.
    Iterator iterator = owner.listeners.iterator();
    while (iterator.hasNext()) {
      ((FeedRequestObserver)iterator.next()).onRequestCompleted(feedRequest, itemCount, hasNewMedia, set);
    }
  }
  
  @Override
  public final void onRequestFailed(FeedRequest feedRequest, Throwable throwable, int statusCode)
  {
    Iterator iterator = owner.listeners.iterator();
    while (iterator.hasNext()) {
      ((FeedRequestObserver)iterator.next()).onRequestFailed(feedRequest, throwable, statusCode);
    }
  }
  
  @Override
  public final void onRequestResponded(FeedRequest feedRequest)
  {
    Iterator iterator = owner.listeners.iterator();
    while (iterator.hasNext()) {
      ((FeedRequestObserver)iterator.next()).onRequestResponded(feedRequest);
    }
  }
  
  @Override
  public final void onRequestCancelled(FeedRequest feedRequest)
  {
    Iterator iterator = owner.listeners.iterator();
    while (iterator.hasNext()) {
      ((FeedRequestObserver)iterator.next()).onRequestCancelled(feedRequest);
    }
  }
}
