package com.bririnix.mainfeed.feedloader;

import java.util.Iterator;
import java.util.Set;

/**
 * Forwards each FeedRequestObserver event to every listener registered on the owning FeedLoader,
 * in the collection's iteration order.
 */
final class CompositeListener
  implements FeedRequestObserver
{
  final FeedLoader owner;
  
  CompositeListener(FeedLoader feedLoader)
  {
    owner = feedLoader;
  }
  
  @Override
  public final void onLoadingFinished()
  {
    // The owner's collection is read at each event, so a listener added or removed later takes
    // effect from the next event on.
    Iterator localIterator = owner.listeners.iterator();
    while (localIterator.hasNext()) {
      ((FeedRequestObserver)localIterator.next()).onLoadingFinished();
    }
  }
  
  @Override
  public final void onRequestStarted(FeedRequest feedRequest)
  {
    Iterator localIterator = owner.listeners.iterator();
    while (localIterator.hasNext()) {
      ((FeedRequestObserver)localIterator.next()).onRequestStarted(feedRequest);
    }
  }
  
  @Override
  public final void onRequestCompleted(FeedRequest feedRequest, int paramInt, boolean paramBoolean, Set<String> set)
  {
    Iterator localIterator = owner.listeners.iterator();
    while (localIterator.hasNext()) {
      ((FeedRequestObserver)localIterator.next()).onRequestCompleted(feedRequest, paramInt, paramBoolean, set);
    }
  }
  
  @Override
  public final void onRequestFailed(FeedRequest feedRequest, Throwable throwable, int paramInt)
  {
    Iterator localIterator = owner.listeners.iterator();
    while (localIterator.hasNext()) {
      ((FeedRequestObserver)localIterator.next()).onRequestFailed(feedRequest, throwable, paramInt);
    }
  }
  
  @Override
  public final void onRequestResponded(FeedRequest feedRequest)
  {
    Iterator localIterator = owner.listeners.iterator();
    while (localIterator.hasNext()) {
      ((FeedRequestObserver)localIterator.next()).onRequestResponded(feedRequest);
    }
  }
  
  @Override
  public final void onRequestCancelled(FeedRequest feedRequest)
  {
    Iterator localIterator = owner.listeners.iterator();
    while (localIterator.hasNext()) {
      ((FeedRequestObserver)localIterator.next()).onRequestCancelled(feedRequest);
    }
  }
}
