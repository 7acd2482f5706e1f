/*
 * On a click, opens a TagDialog built from the fragment's activity and the fragment itself; each
 * click creates a new dialog.
 */
package com.dalnera.creation.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.tagging.widget.TagDialog;

final class TagDialogClickListener implements View.OnClickListener {
   final EditMediaFragment fragment;
   TagDialogClickListener(EditMediaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      int logBegin = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -447859873);
      // getActivity() returns null once the fragment is detached, so this click assumes the
      // fragment is still attached.
      TagDialog tagDialog = new TagDialog(this.fragment.getActivity(), this.fragment);
      tagDialog.dialog.show();
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, -425764038, logBegin);
   }
}
