package com.bririnix.save.collectionfeed;

import com.bririnix.save.collection.SavedMediaPage;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

/**
 * Chooses between content and the empty view for CreateCollectionFragment. Visibility 8 is
 * View.GONE and 0 is View.VISIBLE.
 */
final class FeedLoadCallback2 extends ApiCallback {
   final CreateCollectionFragment fragment;

   FeedLoadCallback2(CreateCollectionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onFail(ApiError error) {
      // A failure shows the same empty view as an empty page, then updates the load state.
      this.fragment.contentView.setVisibility(8);
      this.fragment.emptyView.setVisibility(0);
      CreateCollectionFragment.updateLoadState(this.fragment);
   }

   @Override
   public final void onFinish() {
      ((ActionBarActivity)this.fragment.getActivity()).getActionBarService().setIsLoading(false);
   }

   @Override
   public final void onStart() {
      ((ActionBarActivity)this.fragment.getActivity()).getActionBarService().setIsLoading(true);
   }

   @Override
   public final void onSuccess(Object response) {
      if(((SavedMediaPage)response).items.isEmpty()) {
         this.fragment.contentView.setVisibility(8);
         this.fragment.emptyView.setVisibility(0);
      } else {
         this.fragment.contentView.setVisibility(0);
         this.fragment.emptyView.setVisibility(8);
      }

      CreateCollectionFragment.updateLoadState(this.fragment);
   }
}
