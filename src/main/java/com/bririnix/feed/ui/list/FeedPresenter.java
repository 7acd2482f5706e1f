/*
 * Holds what the caption-more and translate handlers need: the session, the fragment that
 * schedules requests, the view-state lookup, the sponsored info for analytics, and the translation
 * cache. The two receivers are registered on the event bus in onResume and removed in onPause, so
 * feed events are handled only while the screen is resumed.
 */
package com.bririnix.feed.ui.list;

import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.CaptionMoreEvent;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TranslateEvent;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.service.session.UserSession;

/**
 * Event listeners for media actions in the feed list
 *
 */
public final class FeedPresenter extends ViewModelBase {

  final UserSession userSession;
  final BaseListFragment activity;
  final FeedItemLookup adapter;
  final SponsoredInfo sponsorStore;
  final CommentRenderCache translationCache;

  /**
   * Kept as fields so the instances registered in onResume are the same ones unregistered in
   * onPause.
   */
  private final EventReceiver<CaptionMoreEvent> captionMoreListener =
      new CaptionMoreClickListener(this);
  private final EventReceiver<TranslateEvent> translateListener =
      new TranslateClickListener(this);

  public FeedPresenter(UserSession userSession,
      FeedItemLookup adapter,
      BaseListFragment activity,
      SponsoredInfo sponsorStore,
      CommentRenderCache translationCache) {
    this.userSession = userSession;
    this.adapter = adapter;
    this.activity = activity;
    this.sponsorStore = sponsorStore;
    this.translationCache = translationCache;
  }

  @Override
  public void onResume() {
    EventBus.instance.register(CaptionMoreEvent.class, captionMoreListener);
    EventBus.instance.register(TranslateEvent.class, translateListener);
  }

  @Override
  public void onPause() {
    EventBus.instance.unregister(CaptionMoreEvent.class, captionMoreListener);
    EventBus.instance.unregister(TranslateEvent.class, translateListener);
  }
}
