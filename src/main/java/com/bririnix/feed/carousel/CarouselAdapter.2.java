package com.bririnix.feed.carousel;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririnix.android.R;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.autoplay.model.AutoplaySource;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchUtils;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.header.SlideInIconHolder;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.config.Experiments;
import com.dalnera.creation.fragment.FeedCallbacksAdapter;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.model.people.PeopleTag;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the pages of one carousel post. Photos and videos use separate view types and
 * binders, and every page binds against the same shared view state.
 */
public final class CarouselAdapter extends BaseAdapter {

      private Context context;
      private FeedItem mediaItems;
      private final AnalyticsSession analyticsModule;
      private FeedItemViewState mediaState;
      private CarouselMediaBinder photoRowFactory;
      private CarouselVideoMediaBinder videoRowFactory;
      private HashMap<String, ArrayList<PeopleTag>> peopleTagsByMediaId;
      private VideoAutoplayController feedCache;
      private SlideInIconHolder mediaIndicatorStub;
      private boolean hasLikeCount;
      private boolean hasViewCount;

      public CarouselAdapter(Context context, FeedItem feedItem,
                             FeedItemViewState feedItemViewState,
                             HashMap peopleTagsByMediaId,
                             VideoAutoplayController videoAutoplayController,
                             SlideInIconHolder mediaIndicatorStub,
                             FeedCallbacksAdapter feedCallbacksAdapter,
                             UserSession userSession,
                             AnalyticsSession analyticsSession) {
            this.context = context;
            this.mediaItems = feedItem;
            this.analyticsModule = analyticsSession;
            User user = userSession.user;
            this.mediaState = feedItemViewState;
            this.photoRowFactory = new CarouselMediaBinder(this.context,
                                                           feedCallbacksAdapter,
                                                           user,
                                                           false);

            CarouselVideoMediaBinder videoRowFactory = new CarouselVideoMediaBinder(this.context,
                                                                                 feedCallbacksAdapter,
                                                                                 userSession,
                                                                                 false,
                                                                                 false,
                                                                                 false);

            this.videoRowFactory = videoRowFactory;
            this.peopleTagsByMediaId = peopleTagsByMediaId;
            this.feedCache = videoAutoplayController;
            this.mediaIndicatorStub = mediaIndicatorStub;
            // Both experiment flags are read once, at construction. Later changes to them do not
            // reach this adapter.
            this.hasLikeCount = Experiments.carouselLikeCount.getValue().booleanValue();
            this.hasViewCount = Experiments.carouselViewCount.getValue().booleanValue();
      }

        /**
         * Items report type 1 (photo) or 2 (video). A view type must be below getViewTypeCount, so
         * the count has to be 3 even though type 0 is never returned.
         */
        @Override
        public final int getViewTypeCount() {
            return 3;
        }

        @Override
        public final Object getItem(int position) {
            return mediaItems.getCarouselItem(position);
        }

        /**
         * The id is the hashCode of the item's id string, so it stays the same across rebinds
         * while that string is unchanged.
         */
        @Override
        public final long getItemId(int position) {
            FeedItem item = (FeedItem) this.getItem(position);
            return item.id.hashCode();
        }

        @Override
        public final int getCount() {
            return this.mediaItems.getCarouselCount();
        }

        @Override
        public final int getItemViewType(int position) {
            FeedItem item = (FeedItem) this.getItem(position);
            MediaType mediaType = item.mediaType;
            if (mediaType == MediaType.VIDEO)
                return 2;
            else
                return 1;
        }

        @Override
        public final View getView(int position,
                                  View convertView,
                                  ViewGroup viewGroup) {
            // A non-null convertView is reused as is. The list passes back only views of the same
            // type, so it was created by the matching factory.
            View view = convertView;
            if (convertView == null) {
                switch (this.getItemViewType(position)) {
                    case 1:
                        view = this.photoRowFactory.createView(this.context, viewGroup);
                        break;
                    case 2:
                        view = this.videoRowFactory.createView(this.context, viewGroup);
                        break;
                    // Reached only if getItemViewType returns a type that has no factory here.
                    default:
                        throw new UnsupportedOperationException("Unhandled carousel view type");
                }
            }
            // Binding runs for both new and recycled views.
            switch (this.getItemViewType(position)) {
                case 1: {
                    // Tag text rules: no map entry gives an empty string, and an empty list gives
                    // the add-people prompt. Otherwise the tag count is passed as both the
                    // quantity and the format argument; for example, two tags pass 2 twice.
                    List<PeopleTag> peopleTags = this.peopleTagsByMediaId.get(this.mediaItems.getCarouselItem(position).id);
                    String peopleTagsText;
                    if (peopleTags == null) {
                        peopleTagsText = "";
                    } else {
                        Resources resources = this.context.getResources();
                        peopleTagsText = peopleTags.isEmpty()
                                ? resources.getString(R.string.people_tagging_add_people)
                                : resources.getQuantityString(com.gb.atnfas.R.style.Base_Theme_AppCompat,
                                        peopleTags.size(), Integer.valueOf(peopleTags.size()));
                    }
                    this.photoRowFactory.bindView(view,
                            this.mediaItems,
                            this.mediaState,
                            0,
                            position,
                            peopleTagsText,
                            true,
                            this.analyticsModule,
                            null);
                    break;
                }
                case 2: {
                    // Video pages take their item from the state's current slot, not from
                    // position. That item supplies both the player key and the video flag.
                    int mediaIndex = this.mediaState.slotIndex;
                    FeedItem mediaItem = this.mediaItems.getCarouselItem(mediaIndex);
                    this.videoRowFactory.bindView(view,
                            this.mediaItems,
                            this.mediaState,
                            0,
                            position,
                            this.feedCache.getPlayerKey(position, mediaItem),
                            this.mediaIndicatorStub,
                            this.analyticsModule,
                            AutoplaySource.CAROUSEL,
                            PrefetchUtils.resolveVideoFlag(mediaItem, this.hasViewCount, this.hasLikeCount));
                    // Only the page at the current slot syncs its player state.
                    if (position == mediaIndex) {
                        this.feedCache.syncPlayerState((FeedItemHolder) view.getTag(), mediaItem);
                    }
                    break;
                }
                default:
                    throw new UnsupportedOperationException("Unhandled carousel view type");
            }
            return view;
        }
    }
