/*
 * Reports a load of saved posts to CreateCollectionFragment: the action bar spinner runs from
 * onStart to onFinish, and the outcome decides whether contentView or emptyView is visible before
 * updateLoadState is called.
 */
package com.bririnix.save.collectionfeed;

import android.view.View;
import com.bririnix.save.collection.SavedMediaPage;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class SavedPostsLoadCallback extends ApiCallback {
   final CreateCollectionFragment fragment;

   SavedPostsLoadCallback(CreateCollectionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onFail(ApiError error) {
      // A failure shows the same empty view as a page with no items.
      this.fragment.contentView.setVisibility(View.GONE);
      this.fragment.emptyView.setVisibility(View.VISIBLE);
      CreateCollectionFragment.updateLoadState(this.fragment);
   }

   @Override
   public final void onFinish() {
      ((ActionBarActivity)this.fragment.getActivity()).getActionBarService().setIsLoading(false);
   }

   /**
    * Both this and onFinish cast the host activity to ActionBarActivity, so the fragment must be
    * attached to one when the load starts and ends.
    */
   @Override
   public final void onStart() {
      ((ActionBarActivity)this.fragment.getActivity()).getActionBarService().setIsLoading(true);
   }

   @Override
   public final void onSuccess(Object response) {
      // Only whether the page has items is used; the items themselves are not read here.
      if(((SavedMediaPage)response).items.isEmpty()) {
         this.fragment.contentView.setVisibility(View.GONE);
         this.fragment.emptyView.setVisibility(View.VISIBLE);
      } else {
         this.fragment.contentView.setVisibility(View.VISIBLE);
         this.fragment.emptyView.setVisibility(View.GONE);
      }

      CreateCollectionFragment.updateLoadState(this.fragment);
   }
}
