/*
 * Bundles the context, session, binders, player helper and image loader shared by the ad body
 * rows. Experiment flags are read once in the constructor, so later changes to those experiments
 * do not reach an existing instance. The binder, helper and listener fields are public and left
 * unset here. They must be assigned before AdFeedAdapter binds an ad body row, because that
 * binding dereferences each of them.
 */
package com.bririnix.mainfeed.cards;

import android.content.Context;

import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.carousel.LabelBelowCommentsBinder;
import com.bririnix.feed.carousel.MediaFeedbackBinder;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.MediaGroupViewBinder;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.mainfeed.feedloader.FeedCallbackDelegate;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.image.DefaultImageLoader;

public final class AdViewContext
{
  public final Context context;
  public final boolean enabled;
  FeedCallbackDelegate presenter;
  public boolean showPromo;
  public boolean showSurvey;
  private final SponsoredInfo sponsoredStore;
  final UserSession session;
  public FeedRowListener sponsoredActions;
  final TextLayoutCache textConfig;
  public VideoAutoplayController adHelper;
  public MediaFeedbackBinder actionBinder;
  public LabelBelowCommentsBinder feedbackBinder;
  public MediaGroupViewBinder mediaBinder;
  public final ImageListener viewPool = new DefaultImageLoader();
  
  public AdViewContext(Context context, UserSession session, boolean enabled, TextLayoutCache textConfig, SponsoredInfo sponsoredStore)
  {
    this.context = context;
    this.enabled = enabled;
    this.session = session;
    this.textConfig = textConfig;
    this.sponsoredStore = sponsoredStore;
    // showPromo takes the showControlsOnAds flag and showSurvey takes the showPlayerControls flag;
    // both are passed to PrefetchUtils.resolveVideoFlag.
    showPromo = AccessExperiments.showControlsOnAds.getValue().booleanValue();
    showSurvey = AccessExperiments.showPlayerControls.getValue().booleanValue();
  }
}
