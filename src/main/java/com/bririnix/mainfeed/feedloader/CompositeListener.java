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
  
  CompositeListener(FeedLoader paramFeedLoader)
  {
    owner = paramFeedLoader;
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
  public final void onRequestStarted(FeedRequest paramFeedRequest)
  {
    Iterator localIterator = owner.listeners.iterator();
    while (localIterator.hasNext()) {
      ((FeedRequestObserver)localIterator.next()).onRequestStarted(paramFeedRequest);
    }
  }
  
  @Override
  public final void onRequestCompleted(FeedRequest paramFeedRequest, int paramInt, boolean paramBoolean, Set<String> paramSet)
  {
    Iterator localIterator = owner.listeners.iterator();
    while (localIterator.hasNext()) {
      ((FeedRequestObserver)localIterator.next()).onRequestCompleted(paramFeedRequest, paramInt, paramBoolean, paramSet);
    }
  }
  
  @Override
  public final void onRequestFailed(FeedRequest paramFeedRequest, Throwable paramThrowable, int paramInt)
  {
    Iterator localIterator = owner.listeners.iterator();
    while (localIterator.hasNext()) {
      ((FeedRequestObserver)localIterator.next()).onRequestFailed(paramFeedRequest, paramThrowable, paramInt);
    }
  }
  
  @Override
  public final void onRequestResponded(FeedRequest paramFeedRequest)
  {
    Iterator localIterator = owner.listeners.iterator();
    while (localIterator.hasNext()) {
      ((FeedRequestObserver)localIterator.next()).onRequestResponded(paramFeedRequest);
    }
  }
  
  @Override
  public final void onRequestCancelled(FeedRequest paramFeedRequest)
  {
    Iterator localIterator = owner.listeners.iterator();
    while (localIterator.hasNext()) {
      ((FeedRequestObserver)localIterator.next()).onRequestCancelled(paramFeedRequest);
    }
  }
}
