/*
 * On a click, builds and shows a confirmation dialog for adding the fragment's pending recipients
 * to its thread. The title lists every recipient's username and the message is a plural string. OK
 * hands the same thread id and recipient list to AddMembersConfirmListener, which sends the
 * request, and Cancel goes to DismissDialogListener. The thread id and recipients are read from
 * the fragment at click time, not when the listener is built.
 */
package com.bririnix.direct.fragment.thread;

import android.content.res.Resources;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.base.Joiner;
import com.dalnera.ui.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

final class AddMembersClickListener implements View.OnClickListener {
   final AddMembersFragment fragment;

   AddMembersClickListener(AddMembersFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1024541538);
      AddMembersFragment addMembersFragment = this.fragment;
      String threadId = this.fragment.threadId;
      ArrayList<PendingRecipient> recipients = this.fragment.recipients;
      DialogBuilder builder = new DialogBuilder(addMembersFragment.getContext());
      Resources resources = addMembersFragment.getResources();
      int size = recipients.size();
      // Usernames are gathered in list order, so the title joins them with ", ", for example
      // recipients a and b give "a, b".
      List usernames = new ArrayList<>(size);
      for(int i = 0; i < size; i++) {
         usernames.add(recipients.get(i).username);
      }

      builder = builder.setTitle(resources.getString(R.string.direct_add_member_dialog_title, new Object[]{(new Joiner(", ")).join(usernames)}));
      int recipientCount = recipients.size();
      // The plural form is picked by recipientCount and the first recipient's username is the
      // format argument, so this needs at least one recipient in the list.
      builder = builder.setMessage((CharSequence)addMembersFragment.getResources().getQuantityString(com.gb.atnfas.R.plurals.direct_add_members_confirmation, recipientCount, recipients.get(0).username));
      AddMembersConfirmListener confirmListener = new AddMembersConfirmListener(addMembersFragment, threadId, recipients);
      builder = builder.setPositiveButton(builder.context.getString(R.string.ok), confirmListener);
      DismissDialogListener dismissListener = new DismissDialogListener(addMembersFragment);
      builder = builder.setNegativeButton(builder.context.getString(R.string.cancel), dismissListener);
      // The dialog can also be closed by back or by an outside touch, and then neither button
      // listener runs.
      builder.dialog.setCancelable(true);
      builder.dialog.setCanceledOnTouchOutside(true);
      builder.create().show();
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1949110854, traceId);
   }
}
