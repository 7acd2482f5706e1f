/*
 * Shows a dialog saying that a contact point already belongs to an existing account, and offers to
 * log in as that account. The message resource is chosen from the contact-point type and the
 * entry's class. The avatar is a circular image loaded from the entry's profile picture, and the
 * title and positive button both show the entry's username. The positive button logs the entry in
 * through EmailStepClickListener; the negative one passes the given listener to
 * NegativeButtonClickListener.
 */
package com.dalnera.nux.suggestions;

import android.app.Dialog;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.nux.suggestions.model.AccountEntry;
import com.dalnera.nux.suggestions.model.FacebookEntry;
import com.dalnera.nux.suggestions.model.GoogleEntry;
import com.dalnera.nux.suggestions.model.SuggestionEntry;
import com.dalnera.ui.dialog.DialogBuilder;

public final class ContactPointTakenDialogHelper {
   public static void show(SuggestionEntry entry, Fragment fragment, CaptionHashtagSpan type, ContactPointTakenListener listener) {
      // The default message stays for any type other than Email or Phone, and for an entry that is
      // none of the checked classes.
      int messageRes = R.string.contact_point_already_taken_login_dialog_message_default;
      switch(type) {
      case Email:
         // The checks run in order and the last match wins. For example, an entry that is both an
         // AccountEntry and a GoogleEntry ends with the Google message, not the one-tap one.
         if(entry instanceof AccountEntry) {
            messageRes = R.string.contact_point_already_taken_login_dialog_message_email_one_tap;
         }

         if(entry instanceof GoogleEntry) {
            messageRes = R.string.contact_point_already_taken_login_dialog_message_email_google;
         } else if(entry instanceof FacebookEntry) {
            messageRes = R.string.contact_point_already_taken_login_dialog_message_email_facebook;
         }
         break;
      case Phone:
         if(entry instanceof AccountEntry) {
            messageRes = R.string.contact_point_already_taken_login_dialog_message_phone_one_tap;
         }

         if(entry instanceof GoogleEntry) {
            messageRes = R.string.contact_point_already_taken_login_dialog_message_phone_google;
         } else if(entry instanceof FacebookEntry) {
            messageRes = R.string.contact_point_already_taken_login_dialog_message_phone_facebook;
         }
         break;
      default:
         break;
      }

      Resources resources = fragment.getResources();
      CircularImageView avatarView = new CircularImageView(fragment.getContext());
      int avatarSize = resources.getDimensionPixelSize(R.dimen.contact_point_already_taken_dialog_avatar_size);
      // Equal width and height make the avatar a fixed avatarSize-by-avatarSize square.
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(avatarSize, avatarSize);
      avatarView.setLayoutParams(layoutParams);
      int strokeWidth = resources.getDimensionPixelSize(R.dimen.circular_avatar_stroke_width);
      int strokeColor = resources.getColor(com.gb.atnfas.R.color.white);
      avatarView.setStroke(strokeWidth, strokeColor);
      String avatarUrl = entry.getProfilePicUrl();
      avatarView.setUrl(avatarUrl);
      ContactPointDialogBuilder builder = new ContactPointDialogBuilder(fragment.getContext());
      Object[] titleArgs = new Object[1];
      String titleUsername = entry.getUsername();
      titleArgs[0] = titleUsername;
      // The title and the positive button text each take the entry's username as their single
      // format argument.
      String title = fragment.getString(R.string.contact_point_already_taken_login_dialog_title, titleArgs);
      builder.title = title;
      String message = resources.getString(messageRes);
      builder.message = message;
      DialogBuilder dialogBuilder = builder.dialog;
      dialogBuilder.setView(avatarView);
      Object[] positiveArgs = new Object[1];
      String positiveUsername = entry.getUsername();
      positiveArgs[0] = positiveUsername;
      String positiveText = fragment.getString(R.string.contact_point_already_taken_login_dialog_positive_button_text, positiveArgs);
      EmailStepClickListener positiveListener = new EmailStepClickListener(entry);
      // The positive button gets the same entry that supplied the avatar and username, so tapping
      // it logs in as the account shown.
      builder.dialog.setPositiveButton(positiveText, positiveListener);
      String negativeText = resources.getString(R.string.contact_point_already_taken_login_dialog_negative_button_text);
      NegativeButtonClickListener negativeListener = new NegativeButtonClickListener(listener);
      builder.dialog.setNegativeButton(negativeText, negativeListener);
      // Title and message are set on the created dialog's own views, looked up by id, rather than
      // passed through the builder, and this happens before the dialog is shown.
      Dialog dialog = builder.dialog.create();
      ((TitleTextView)dialog.findViewById(R.id.contact_point_taken_title)).setText(builder.title);
      ((TextView)dialog.findViewById(R.id.contact_point_taken_message)).setText(builder.message);
      dialog.show();
   }
}
