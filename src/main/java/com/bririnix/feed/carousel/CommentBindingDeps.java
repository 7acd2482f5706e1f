/*
 * Bundles what comment rendering needs: the context, the per-session comment render cache, the
 * shared text layouts and the comment cache experiment flag.
 */
package com.bririnix.feed.carousel;

import android.content.Context;

import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.FeedTextLayouts;
import com.dalnera.config.Experiments;
import com.dalnera.service.session.UserSession;

public final class CommentBindingDeps {

   public final Context context;
   public final CommentRenderCache tagMentionHelper;
   public final FeedTextLayouts textFormatter;
   public boolean cacheEnabled;

   public CommentBindingDeps(Context context,
                             UserSession session) {
      this.context = context;
      this.tagMentionHelper = CommentRenderCache.getInstance(session);
      this.textFormatter = FeedTextLayouts.getInstance(this.context);
      // Read once here; later changes to the experiment do not reach an existing instance, though
      // the field stays writable.
      this.cacheEnabled = Experiments.commentCache.getValue().booleanValue();
   }

}
