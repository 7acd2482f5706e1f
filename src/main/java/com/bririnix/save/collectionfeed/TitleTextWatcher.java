/*
 * Forwards each edit of a title field to CollectionEditFragment.onTitleChanged. The other two
 * TextWatcher callbacks do nothing.
 */
package com.bririnix.save.collectionfeed;

import android.text.Editable;
import android.text.TextWatcher;

final class TitleTextWatcher implements TextWatcher {
   final CollectionEditFragment fragment;

   TitleTextWatcher(CollectionEditFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // Runs after the change is applied, so onTitleChanged sees the final text.
      CollectionEditFragment.onTitleChanged(this.fragment);
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
