/*
 * Runs when the open animation ends. It sets the viewer's analytics module, logs the enlarge event
 * with media type, thread id and recipients, then decides whether reaction balloons show. That
 * decision is stored on the controller for MediaViewerCloseListener.
 */
package com.bririnix.direct.ui;

import android.view.View;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.reels.ui.BalloonsView;
import com.dalnera.analytics.navigation.NavigationLogger;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.ui.animation.AnimationEndListener;
import com.dalnera.ui.emoji.EmojiSetItem;

import java.util.List;

public final class MediaViewerOpenListener
  implements AnimationEndListener
{
  final MediaViewerController controller;
  final DirectMessage mediaItem;
  
  public MediaViewerOpenListener(MediaViewerController mediaViewerController, DirectMessage message)
  {
    this.controller = mediaViewerController;
    this.mediaItem = message;
  }
  
  @Override
  public final void onAnimationEnd()
  {
    List<String> recipientIds = null;
    AnalyticsSession analyticsSession = MediaViewerController.createViewerAnalyticsEvent(this.mediaItem);
    NavigationLogger.instance.setCurrentModule(analyticsSession);
    DirectMessage directMessage = this.mediaItem;
    String mediaType;
    String threadId;
    // Reel shares report their type name, photos report "photo", and every other media type
    // reports "video".
    if (directMessage.itemType == DirectItemType.REEL_SHARE) {
      mediaType = DirectItemType.REEL_SHARE.typeName;
    } else if (directMessage.getMediaType() == MediaType.PHOTO) {
      mediaType = "photo";
    } else {
      mediaType = "video";
    }
    // Without thread info, the thread id is null and no recipients are added.
    if (directMessage.threadInfo != null) {
      threadId = directMessage.threadInfo.threadId;
    } else {
      threadId = null;
    }
    if (directMessage.threadInfo != null) {
      recipientIds = directMessage.threadInfo.recipientIds;
    }
    AnalyticsEvent analyticsEvent = AnalyticsEvent.obtain("direct_thread_tap_small_media_to_enlarge", analyticsSession).addString("media_type", mediaType).addString("thread_id", threadId);
    // The recipient list is added only when it has at least one entry.
    if ((recipientIds != null) && (!recipientIds.isEmpty())) {
      analyticsEvent.extras.putStringList("recipient_ids", recipientIds);
    }
    AnalyticsLogger.getInstance().logEvent(analyticsEvent);
    // If dismiss ran before the open animation finished, currentItem is null and reactions are
    // left untouched.
    if (this.controller.currentItem != null)
    {
      boolean bool;
      // Reactions need the message to support them and at least one of the two reaction
      // experiments to be on. For example, a supporting message with only the holdout flag on
      // still enables them.
      if ((!this.controller.currentItem.supportsReactions()) || ((!AccessExperiments.storyReactionsEnabled.getValue().booleanValue()) && (!AccessExperiments.storyReactionsProducerHoldoutEnabled.getValue().booleanValue()))) {
        bool = false;
      } else {
        bool = true;
      }
      this.controller.reactionsEnabled = bool;
      if (this.controller.reactionsEnabled)
      {
        BalloonsView balloonsView = this.controller.viewerViews.reactionBalloonsStub.getView();
        balloonsView.setVisibility(View.VISIBLE);
        DirectMessage currentItem = this.controller.currentItem;
        String reaction;
        // A message with no reaction falls back to an empty string for the emoji URL.
        if (currentItem.reaction != null) {
          reaction = currentItem.reaction.value;
        } else {
          reaction = "";
        }
        balloonsView.loadImage(EmojiSetItem.forUrl(reaction));
      }
    }
  }
}
