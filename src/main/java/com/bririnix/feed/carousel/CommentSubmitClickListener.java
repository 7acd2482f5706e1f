/*
 * Posts the typed comment when the post button is tapped, then clears the field and resets the
 * composer.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.service.session.UserSession;

final class CommentSubmitClickListener implements View.OnClickListener {

   final ComposerV2Holder owner;

   final UserSession session;

   final Context context;

   final SponsoredInfo sponsoredProductItem;

   CommentSubmitClickListener(ComposerV2Holder ownerHolder,
                              UserSession session,
                              Context context,
                              SponsoredInfo sponsoredInfo) {
      this.owner = ownerHolder;
      this.session = session;
      this.context = context;
      this.sponsoredProductItem = sponsoredInfo;
   }

   @Override
   public final void onClick(View view) {

      // Profiler begin marker; its cookie closes the span at the end of the method.
      int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -2235);

      // With no bound item nothing is sent and the field keeps its text.
      if (this.owner.item != null) {
         // Leading and trailing whitespace is trimmed before submitting, so "  nice " is sent as
         // "nice".
         String commentText = this.owner.editText.getText().toString().trim();
         CommentRowHelper.submitComment(commentText, this.owner.item, this.session, this.context, this.sponsoredProductItem, this.owner.textWatcher);
         // Cleared only after the text was read and submitted, and the composer is reset last.
         this.owner.editText.setText("");
         CommentRowHelper.resetCommentRow(this.owner);
      }

      Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1425982212,
              traceCookie);
   }

}
