/*
 * Builds and sends the edit request when the submit view is clicked. Caption, venue and session go
 * into a base request from EditMediaFragment.createRequest. A carousel post then adds a people-tag
 * diff for each key, and a single post adds people-tag, photo-only product-tag and changed
 * branded-content-tag diffs. If serialization fails, only that parameter is skipped, and the
 * request is still built, given an EditMediaCallback and scheduled on the fragment.
 */
package com.dalnera.creation.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.brandedcontent.json.BrandedContentTagWriter;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.BrandedContentTag;
import com.bririnix.shopping.analytics.ProductTagAnalytics;
import com.bririnix.shopping.model.ProductTag;
import com.bririnix.shopping.tagging.ProductTagsWriter;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.model.people.PeopleTag;
import com.dalnera.model.people.json.PeopleTagSerializer;
import com.dalnera.model.venue.Venue;
import com.dalnera.service.session.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

final class SubmitEditClickListener implements View.OnClickListener {
   final EditMediaFragment fragment;
   SubmitEditClickListener(EditMediaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      int logBegin = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 613687943);
      EditMediaFragment editFragment = this.fragment;
      // A null editor text sends an empty caption.
      String caption = "";
      if (editFragment.captionEditText.getText() != null) {
         caption = editFragment.captionEditText.getText().toString();
      }

      ApiRequest request;
      if (this.fragment.feedItem.hasCarouselChildren()) {
         FeedItem feedItem = this.fragment.feedItem;
         UserSession userSession = this.fragment.userSession;
         Venue venue = this.fragment.venue;
         // Keys come only from the current map, so a key found only in originalTagsMap is never
         // sent.
         HashMap currentTagsMap = this.fragment.feedItem.getChildrenUserTags();
         HashMap originalTagsMap = this.fragment.originalTagsMap;
         ApiRequest builder = EditMediaFragment.createRequest(feedItem, userSession, caption, venue);

         try {
            HashMap childTagsMap = new HashMap();
            Iterator currentTags = currentTagsMap.keySet().iterator();

            while(true) {
               if (!currentTags.hasNext()) {
                  // Every key's entry goes out as one JSON string, and an empty current map sends
                  // "{}".
                  builder.addParam("children_usertags", (new JSONObject(childTagsMap)).toString());
                  break;
               }

               String originalTags = (String)currentTags.next();
               List changedTags = (List)currentTagsMap.get(originalTags);
               // originalTagsMap must hold every key of the current map, because
               // ArrayList.removeAll(null) throws NullPointerException.
               List peopleTags = (List)originalTagsMap.get(originalTags);
               ArrayList peopleChildTags = new ArrayList();
               if (changedTags != null) {
                  peopleChildTags.addAll(changedTags);
               }

               // After this step peopleChildTags holds the current tags that are not in the
               // original list. Example: current [A, B] and original [A, C] give [B], which is
               // passed second with [A, C] first.
               peopleChildTags.removeAll(peopleTags);
               childTagsMap.put(originalTags, PeopleTagSerializer.serializePeopleTags(peopleTags, peopleChildTags));
            }
         } catch (IOException e) {
            // An IOException leaves the loop before the parameter is added, so children_usertags
            // is dropped entirely.
            com.facebook.c.a.a.b("com.bririnix.android.api.request.EditMediaRequest", "Unable to parse carousel people tag", e);
         }

         request = builder.build();
      } else {
         FeedItem feedItem = this.fragment.feedItem;
         UserSession userSession = this.fragment.userSession;
         Venue venue = this.fragment.venue;
         ArrayList<PeopleTag> selectedPeopleTags = this.fragment.selectedPeopleTags;
         ArrayList<ProductTag> selectedProductTags = this.fragment.selectedProductTags;
         // The original tag is wrapped in a new BrandedContentTag, or is null when the post has
         // none.
         BrandedContentTag originalTag = feedItem.hasBrandedContentTag()?new BrandedContentTag(feedItem.getBrandedContentTag()):null;
         BrandedContentTag selectedTag = this.fragment.selectedBrandedContentTag;
         ApiRequest builder = EditMediaFragment.createRequest(feedItem, userSession, caption, venue);

         try {
            ArrayList userTags = feedItem.getUserTags();
            // Removed tags are the original tags minus the selected ones. Example: original [A, B]
            // and selected [B, C] give [A]. A null user-tag list gives no removals.
            ArrayList removedPeopleTags = new ArrayList();
            if (userTags != null) {
               removedPeopleTags.addAll(userTags);
            }

            removedPeopleTags.removeAll(selectedPeopleTags);
            String serializedPeopleTags = PeopleTagSerializer.serializePeopleTags(selectedPeopleTags, removedPeopleTags);
            builder.params.put("usertags", serializedPeopleTags);
         } catch (IOException e) {
            com.facebook.c.a.a.b("com.bririnix.android.api.request.EditMediaRequest", "Unable to parse people tag", e);
         }

         // Product tags can only be edited on photos.
         if (selectedProductTags != null && feedItem.mediaType == MediaType.PHOTO) {
            try {
               ArrayList<ProductTag> productTags = feedItem.getProductTags();
               // A null selection skips the whole block, so product_tags is sent only for photos
               // that have a selection.
               List<ProductTag> removedProductTags = new ArrayList<>();
               if (productTags != null) {
                  removedProductTags.addAll(productTags);
               }

               removedProductTags.removeAll(selectedProductTags);
               for (ProductTag removedTag : removedProductTags) {
                  // Removals are logged before serialization, so they are still logged if
                  // serialization then fails.
                  ProductTagAnalytics.logRemoveTag(removedTag, feedItem, this.fragment);
               }

               String serializedProductTags = ProductTagsWriter.serializeProductTags(selectedProductTags, removedProductTags);
               builder.params.put("product_tags", serializedProductTags);
            } catch (IOException e) {
               com.facebook.c.a.a.b("com.bririnix.android.api.request.EditMediaRequest", "Unable to parse product tag", e);
            }
         }

         // If the branded tag is unchanged, sponsor_tags is left out of the request.
         if (BrandedContentTagWriter.isChanged(originalTag, selectedTag)) {
            try {
               String serializedBrandedContentTags = BrandedContentTagWriter.serializeBrandedContentTags(selectedTag, originalTag);
               builder.params.put("sponsor_tags", serializedBrandedContentTags);
            } catch (IOException e) {
               com.facebook.c.a.a.b("com.bririnix.android.api.request.EditMediaRequest", "Unable to parse branded content tag", e);
            }
         }

         request = builder.build();
      }

      // Both branches end here, so carousel and single edits share the same callback and
      // scheduling.
      request.callback = new EditMediaCallback(this.fragment);
      this.fragment.schedule(request);
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1884914137, logBegin);
   }
}
