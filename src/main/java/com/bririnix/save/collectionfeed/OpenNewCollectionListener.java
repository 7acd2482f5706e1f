/*
 * Starts item picking for a new collection from CreateCollectionFragment. It builds a
 * SavedCollection from the trimmed title field. It passes that collection, the user id and
 * ADD_TO_NEW_COLLECTION mode to a new AddToCollectionFeedFragment, then pushes that fragment onto
 * the back stack.
 */
package com.bririnix.save.collectionfeed;

import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.save.logging.collection.CollectionCreationLogger;
import com.bririnix.save.mode.SaveMode;
import com.bririnix.save.model.SavedCollection;

final class OpenNewCollectionListener implements View.OnClickListener {
   final CreateCollectionFragment fragment;

   OpenNewCollectionListener(CreateCollectionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1638153330);
      CollectionCreationLogger.logStart();
      // The user id comes from this fragment's own arguments, so those must contain it.
      String userId = this.fragment.getArguments().getString("AuthHelper.USER_ID");
      SaveMode mode = SaveMode.ADD_TO_NEW_COLLECTION;
      // Trimming drops outer spaces, so "  Trips " becomes "Trips".
      SavedCollection collection = new SavedCollection(this.fragment.titleInput.getText().toString().trim());
      Fragment addFragment = new AddToCollectionFeedFragment();
      Bundle arguments = new Bundle();
      // These keys must match the ones AddToCollectionFeedFragment.onCreate reads.
      arguments.putString("AuthHelper.USER_ID", userId);
      // This mode makes the picker copy its selection into CreateCollectionActivity on back press,
      // so the host activity must be one.
      arguments.putSerializable("SaveFragment.SELECTABLE_SAVE_HOME_TAB_MODE", mode);
      arguments.putParcelable("SaveFragment.SAVE_HOME_COLLECTION", collection);
      addFragment.setArguments(arguments);
      BackStackRequest navigator = new BackStackRequest(this.fragment.getFragmentManager());
      navigator.fragment = addFragment;
      navigator.commit(BackStackTransition.PUSH);
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1440610907, traceId);
   }
}
