/*
 * Handles the confirm button of the delete-collection dialog. It reads the session and collection
 * id from the CollectionEditFragment held by its DeleteConfirmListener and builds a signed POST
 * with a JSON response handler. Then it attaches DeleteCollectionCallback and schedules the
 * request on that fragment.
 */
package com.bririnix.save.collectionfeed;

import android.content.DialogInterface;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

final class DeleteCollectionListener implements DialogInterface.OnClickListener {
   final DeleteConfirmListener owner;

   DeleteCollectionListener(DeleteConfirmListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      CollectionEditFragment fragment = this.owner.fragment;
      UserSession session = fragment.userSession;
      String collectionId = fragment.collection.id;
      ApiRequest builder = new ApiRequest<>(session);
      builder.method = HttpMethod.POST;
      // The id fills the path, so id 42 gives collections/42/delete/.
      ApiRequest pathBuilder = builder.setPath("collections/%s/delete/", new Object[]{collectionId});
      pathBuilder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
      pathBuilder.signed = true;
      ApiRequest request = pathBuilder.build();
      request.callback = new DeleteCollectionCallback(fragment);
      fragment.schedule(request);
   }
}
